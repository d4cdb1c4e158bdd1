/*
 * Animation end listener bound to a HideBottomViewOnScrollBehavior that clears the behavior's
 * field c to null when the animation finishes.
 */
package app.ui.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class HideBottomViewAnimatorListener extends AnimatorListenerAdapter {
    public final HideBottomViewOnScrollBehavior behavior;

    public HideBottomViewAnimatorListener(HideBottomViewOnScrollBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        behavior.c = null;
    }
}
