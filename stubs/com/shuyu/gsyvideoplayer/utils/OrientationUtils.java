// Stand-in for GSYVideoPlayer's OrientationUtils (not served): screen rotation follower for fullscreen.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Turns the activity to landscape for fullscreen and back to portrait.
 */
public class OrientationUtils {
    public final Activity activity;
    public boolean enable = true;
    public boolean landscape;

    public OrientationUtils(Activity activity) {
        this.activity = activity;
    }

    public void resolveByClick() {
        landscape = !landscape;
        if (enable && activity != null) {
            activity.setRequestedOrientation(landscape
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Returns to portrait; the delay (ms) the caller should wait, 0 when it already was portrait. */
    public int backToProtVideo() {
        if (!landscape) {
            return 0;
        }
        landscape = false;
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return 500;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void releaseListener() {
        enable = false;
    }
}
