/*
 * Colors the refresh indicator from ResourceHelper and turns the refreshing state off by itself 10
 * seconds after the last setRefreshing(true).
 */
package com.vallavik.core.common.view.other;

import app.util.ResourceHelper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * A single shared runnable, so removing it before posting restarts the timer instead of
     * stacking timeouts.
     */
    public final RefreshTimeoutRunnable refreshTimeout = new RefreshTimeoutRunnable(this);

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The colors are applied only in this two-argument constructor.
        int backColor = ResourceHelper.Holder.INSTANCE.getColor(2131034218);
        setProgressBackgroundColorSchemeColor(backColor);
        int progressColor = ResourceHelper.Holder.INSTANCE.getColor(2131034173);
        setColorSchemeColors(progressColor);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (refreshing) {
            // stop the indicator automatically after 10 seconds
            removeCallbacks(refreshTimeout);
            postDelayed(refreshTimeout, 10_000);
        } else {
            removeCallbacks(refreshTimeout);
        }
    }

    /**
     * Holds the layout weakly; run stops refreshing only when the layout still exists and is still
     * refreshing, and does nothing otherwise.
     */
    public static final class RefreshTimeoutRunnable implements Runnable {
        public final WeakReference<MySwipeRefreshLayout> layoutRef;

        public RefreshTimeoutRunnable(MySwipeRefreshLayout refreshLayout) {
            layoutRef = new WeakReference<>(refreshLayout);
        }

        @Override
        public void run() {
            MySwipeRefreshLayout layout = layoutRef.get();
            if (layout != null && layout.isRefreshing()) {
                layout.setRefreshing(false);
            }
        }
    }

}
