/*
 * Blocks swiping until setScrollable(true) is called. While scrollable is false, both touch
 * methods return false without calling the ViewPager, so touches reach the children and pages
 * change only from code.
 */
package com.vallavik.core.common.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    public boolean scrollable = false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不拦截滑动事件，不然子视图无法响应滑动事件
        return (scrollable && super.onInterceptTouchEvent(ev));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return (scrollable && super.onTouchEvent(ev));
    }

    public void setScrollable(boolean able) {
        scrollable = able;
    }
}
