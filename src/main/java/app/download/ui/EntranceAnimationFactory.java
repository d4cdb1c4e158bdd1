/*
 * Supplies the entrance animation for list items: the view grows from 86% to full scale on both
 * axes while fading in from fully transparent. The three static helpers are not called by
 * createAnimators.
 */
package app.download.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import app.animation.ItemAnimation;
import app.util.ResourceHelper;

import com.google.android.gms.internal.ads.Ky;
import com.google.android.gms.internal.measurement.x3_2;

public final class EntranceAnimationFactory implements ItemAnimation {

  public static int sumOffsets(int dp, int offset, int extra) {
      return x3_2.c(dp) + offset + extra;
  }

  /**
   * Appends to the caller's builder, so the builder keeps the added text after the call. For
   * example, a builder holding "a" with text "b" and value 3 returns "ab3".
   */
  public static String appendAndBuild(int value, String text, StringBuilder builder) {
      builder.append(text);
      builder.append(value);
      return builder.toString();
  }

  public static void appendAndLog(StringBuilder builder, String text, int value, String tag) {
      builder.append(text);
      builder.append(value);
      Ky.c(tag, builder.toString());
  }

  @Override
  public Animator[] createAnimators(View view) {
    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[] { 0.86F, 1.0F });
    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[] { 0.86F, 1.0F });
    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[] { 0.0F, 1.0F });

    ResourceHelper resources = ResourceHelper.AppContextHolder.INSTANCE;
    int offset = ResourceHelper.dpToPx(30.0D);
    // The slide-in animator is built but not returned
    ObjectAnimator.ofFloat(view, "translationY", new float[] { view.getMeasuredHeight() - offset, 0.0F });

    return new Animator[] { scaleXAnimator, scaleYAnimator, alphaAnimator };
  }
}
