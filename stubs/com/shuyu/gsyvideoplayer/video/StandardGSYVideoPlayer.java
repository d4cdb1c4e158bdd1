// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served): the standard player, whose
// subclass here gives the layouts and each state's controls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/** Player with the standard controls; subclasses give the layouts and show each state. */
public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getVolumeLayoutId() {
        return 0;
    }

    public int getBrightnessLayoutId() {
        return 0;
    }

    /** Start button image for the state (the standard one has none to change). */
    public void updateStartImage() {
    }

    /** Paused frame cover: nothing is rendered here, so there is no frame to show. */
    public void updatePauseCover() {
    }
}
