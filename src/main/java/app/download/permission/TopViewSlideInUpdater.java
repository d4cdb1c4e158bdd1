/*
 * Animator update listener that writes each animated float to the owner's top bar translationY;
 * showBars runs it from -barOffset to 0, sliding the bar down into view.
 */
package app.download.permission;

import android.animation.ValueAnimator;

public final class TopViewSlideInUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SlidingBarActivity owner;

    public TopViewSlideInUpdater(SlidingBarActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = SlidingBarActivity.DEFAULT_FLAG;
        SlidingBarActivity hostActivity = this.owner;
        hostActivity.topBar.setTranslationY(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
