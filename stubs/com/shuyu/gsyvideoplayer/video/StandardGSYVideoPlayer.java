// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served): the standard control layouts.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Player with the standard controls: each state shows or hides the start button, loading view,
 * bars and thumbnail. Subclasses give the layouts.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    public int getVolumeLayoutId() {
        return 0;
    }

    public int getBrightnessLayoutId() {
        return 0;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    /** Shows the controls of a state: top/bottom bars, start button, loading view and thumbnail. */
    protected void showControls(int bars, int start, int loading, int thumb) {
        setViewShowState(mTopContainer, bars);
        setViewShowState(mBottomContainer, bars);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, bars == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        updateStartImage();
    }

    @Override
    public void changeUiToNormal() {
        showControls(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
    }

    @Override
    public void changeUiToPreparingShow() {
        showControls(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
    }

    @Override
    public void changeUiToPlayingShow() {
        showControls(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    @Override
    public void changeUiToPauseShow() {
        showControls(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        updatePauseCover();
    }

    @Override
    public void changeUiToError() {
        showControls(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    @Override
    public void changeUiToCompleteShow() {
        showControls(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        showControls(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
    }

    @Override
    public void changeUiToClear() {
        showControls(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    @Override
    public void changeUiToPrepareingClear() {
        showControls(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    @Override
    public void changeUiToPlayingClear() {
        changeUiToClear();
    }

    @Override
    public void changeUiToPauseClear() {
        changeUiToClear();
        updatePauseCover();
    }

    @Override
    public void changeUiToPlayingBufferingClear() {
        showControls(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
    }

    @Override
    public void changeUiToCompleteClear() {
        showControls(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
    }

    @Override
    public void hideAllWidget() {
        setViewShowState(mTopContainer, View.INVISIBLE);
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mStartButton, View.INVISIBLE);
    }

    /** Start button image for the state (the standard one has none to change). */
    public void updateStartImage() {
    }

    /** Paused frame cover: nothing is rendered here, so there is no frame to show. */
    public void updatePauseCover() {
    }
}
