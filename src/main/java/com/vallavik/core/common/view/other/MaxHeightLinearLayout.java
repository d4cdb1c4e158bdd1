/*
 * Caps this LinearLayout at 90% of the screen width and 80% of the screen height. It measures
 * normally first and re-measures with capped specs only when an incoming spec size reaches a cap,
 * so smaller specs keep the plain result.
 */
package com.vallavik.core.common.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

public class MaxHeightLinearLayout extends LinearLayout {
    public MaxHeightLinearLayout(Context context) {
        this(context, null);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // On a 1080×1920 display the caps are 972 and 1536 pixels.
        final int maxWidth = (int) (metrics.widthPixels * 0.9f);
        final int maxHeight = (int) (metrics.heightPixels * 0.8f);
        final int specWidthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        final int specWidthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        final int specHeightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        final int specHeightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // The test looks only at the incoming spec sizes, not at the children's measured size.
        if (specWidthSize >= maxWidth || specHeightSize >= maxHeight) {
            // With UNSPECIFIED mode the cap stays as the size, but the mode is passed on
            // unchanged.
            int width = maxWidth;
            int height = maxHeight;
            if (specWidthMode == View.MeasureSpec.EXACTLY) {
                width = Math.min(specWidthSize, maxWidth);
            } else if (specWidthMode == View.MeasureSpec.AT_MOST) {
                width = Math.min(specWidthSize, maxWidth);
            }
            // EXACTLY and AT_MOST both take the smaller of the spec size and the cap, so an
            // AT_MOST height of 1800 becomes AT_MOST 1536.
            if (specHeightMode == View.MeasureSpec.EXACTLY) {
                height = Math.min(specHeightSize, maxHeight);
            } else if (specHeightMode == View.MeasureSpec.AT_MOST) {
                // 1. 父容器要求最大尺寸为maxHeight或者maxWidth
                // 2. 设置控件自己需要的最大尺寸
                // 选取两者中的最小值
                height = Math.min(specHeightSize, maxHeight);
            }

            final int measureWidthSpec = View.MeasureSpec.makeMeasureSpec(width, specWidthMode);
            final int measureHeightSpec = View.MeasureSpec.makeMeasureSpec(height, specHeightMode);
            // This second measure replaces the size from the first pass.
            super.onMeasure(measureWidthSpec, measureHeightSpec);
        }
    }

}
