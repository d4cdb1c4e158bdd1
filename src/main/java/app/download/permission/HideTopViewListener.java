/*
 * Animation end listener that sets the owner's top bar to GONE once the top slide in hideBars
 * finishes, so the bar no longer takes layout space after leaving the screen.
 */
package app.download.permission;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideTopViewListener extends AnimatorListenerAdapter {
    public final SlidingBarActivity owner;

    public HideTopViewListener(SlidingBarActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.owner.topBar.setVisibility(View.GONE);
    }
}
