/*
 * Tracks whether an animation is running in a one-element flag array and, when it ends, copies a
 * pending height into the model. The arrays are shared with whoever built the listener, so their
 * writes and these writes are visible to each other.
 */
package app.download.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.android.model.DownloadModel;

public final class CollapseAnimatorListener extends AnimatorListenerAdapter {
    public final boolean[] started;
    public final int[] pendingHeight;
    public final DownloadModel model;

    public CollapseAnimatorListener(boolean[] started, int[] pendingHeight, DownloadModel model) {
        this.started = started;
        this.pendingHeight = pendingHeight;
        this.model = model;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        started[0] = false;
        animator.cancel();
        int height = pendingHeight[0];
        // -1 means no pending height; any other value, such as 480, becomes the model's current
        // height once the animation ends.
        if (height != -1) {
            model.setCurrentHeight(height);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        started[0] = true;
    }
}
