/*
 * Applies each integer from a ValueAnimator as the target view's height and mirrors it into a
 * one-element array, so whoever holds that array can read the current height.
 */
package app.download.ui;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 高度动画事件
 */
public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  /**
   * Only index 0 is written; the array is shared with whoever built the listener.
   */
  public final int[] heightHolder;
  public final View target;

  public HeightAnimatorListener(int[] iArr, View view) {
    this.heightHolder = iArr;
    this.target = view;
  }

  @Override
  public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
    Integer num = (Integer) valueAnimator.getAnimatedValue();
    this.heightHolder[0] = num.intValue();
    this.target.getLayoutParams().height = num.intValue();
    // Changing the layout params height alone does not remeasure the view, so requestLayout is
    // needed.
    this.target.requestLayout();
  }
}
