/*
 * Animator update listener that copies each animated float onto the owner's bottom bar
 * translationY; showBars drives it from barOffset down to 0 so the bar slides back into place.
 */
package app.download.permission;

import android.animation.ValueAnimator;

public final class BottomViewSlideInUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SlidingBarActivity owner;

    public BottomViewSlideInUpdater(SlidingBarActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = SlidingBarActivity.DEFAULT_FLAG;
        SlidingBarActivity hostActivity = this.owner;
        hostActivity.bottomBar.setTranslationY(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
