// Stand-in for PageIndicatorView's com.rd.PageIndicatorView (library not served): a row of dots
// showing the selected page.
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;

/**
 * One dot per page, the selected one filled white and the others faint. The page count is set with
 * setCount or, when the view is attached, taken from the nearest ViewPager in the same window part
 * (searched from the parent upward) and kept in step with its adapter; setSelection picks the dot.
 */
public class PageIndicatorView extends View {

    private int count;
    private int selection;
    private boolean countSet;
    private AnimationType animationType = AnimationType.NONE;
    private final float radius;
    private final float spacing;
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private PagerAdapter observedAdapter;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCountFromPager();
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only View receives the XML attributes, so the library's own piv_ attributes are ignored
        // here. Radius, spacing and colours stay fixed, while the library reads its size, colours
        // and count from those attributes.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 8 * density;
        selectedPaint.setColor(Color.WHITE);
        unselectedPaint.setColor(Color.argb(0x55, 0xff, 0xff, 0xff));
    }

    /**
     * The type is only stored and no drawing reads it, whereas the library animates the change
     * between dots with the chosen type.
     */
    public void setAnimationType(AnimationType type) {
        animationType = type != null ? type : AnimationType.NONE;
    }

    /** Sets the number of dots; the pager, if any, no longer changes it. */
    public void setCount(int count) {
        countSet = true;
        applyCount(count);
    }

    public int getCount() {
        return count;
    }

    /** Selects the dot at position (kept within 0..count-1). */
    public void setSelection(int position) {
        int max = Math.max(0, count - 1);
        selection = Math.max(0, Math.min(position, max));
        invalidate();
    }

    private void applyCount(int value) {
        if (value != count) {
            count = Math.max(0, value);
            if (selection > count - 1) {
                selection = Math.max(0, count - 1);
            }
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countSet || pager != null) {
            return;
        }
        for (ViewParent p = getParent(); p instanceof ViewGroup && pager == null; p = p.getParent()) {
            pager = findPager((ViewGroup) p);
        }
        if (pager != null) {
            pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
                @Override
                public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                    updateCountFromPager();
                }
            });
            updateCountFromPager();
        }
    }

    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewPager) {
                return (ViewPager) child;
            }
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewPager found = findPager((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void updateCountFromPager() {
        if (countSet || pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != observedAdapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterDataSetObserver(adapterObserver);
            }
            observedAdapter = adapter;
            if (adapter != null) {
                adapter.registerDataSetObserver(adapterObserver);
            }
        }
        applyCount(adapter != null ? adapter.getCount() : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * 2 * radius + Math.max(0, count - 1) * spacing;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == selection ? selectedPaint : unselectedPaint);
            x += 2 * radius + spacing;
        }
    }
}
