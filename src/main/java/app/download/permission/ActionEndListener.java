/*
 * Runs a one-off step when an animation ends, picked by the code fixed at construction: code 0
 * sets a SlidingBarActivity's bottom bar to GONE after it slides out, and any other code acts on
 * an ENDownloadView.
 */
package app.download.permission;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.KeyEvent;
import android.view.View;

import moe.codeest.enviews.ENDownloadView;

public final class ActionEndListener extends AnimatorListenerAdapter {
    public final int action;
    /**
     * Held as the shared KeyEvent.Callback type so either target fits; the code must match the
     * real type or the cast throws when the animation ends.
     */
    public final KeyEvent.Callback target;

    public ActionEndListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.action) {
            case 0:
                ((SlidingBarActivity) this.target).bottomBar.setVisibility(View.GONE);
                return;
            // Every action other than 0 casts target to ENDownloadView.
            default:
                ENDownloadView eNDownloadView = (ENDownloadView) this.target;
                eNDownloadView.q = 1;
                ENDownloadView.a(eNDownloadView);
                return;
        }
    }
}
