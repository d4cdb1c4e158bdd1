/*
 * Hides the adapter's index layout when expanded text grows too tall, and shows it again on
 * collapse. The limit comes from the screen height minus the status bar and navigation bar
 * heights.
 */
package app.download.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.vallavik.core.common.view.other.ExpandableTextView;

import common.DisplayHelper;
import app.util.ResourceHelper;

public final class ExpandStateListener implements ExpandableTextView.OnExpandStateChangeListener {

    public final TweetListAdapter outer;
    public final ExpandableTextView textView;

    public ExpandStateListener(TweetListAdapter outer, ExpandableTextView textView) {
        this.outer = outer;
        this.textView = textView;
    }

    /**
     * 展开后文字高度超过可用高度的 70% 时隐藏该布局,收起时重新显示
     *
     * @param isExpanded 当前状态是否展开
     */
    @Override
    public final void onExpandStateChanged(boolean isExpanded) {
        RelativeLayout gifLayout = outer.indexLayout;
        // If the expanded text fits within the limit, the layout keeps whatever visibility it
        // already had.
        if (isExpanded) {
            // The limit is 70% of display height minus status and navigation bar heights. For
            // example, (1920 - 60 - 120) * 0.7 = 1218 px.
            if (textView.getTextHeightWithMaxLines() > (ResourceHelper.Holder.INSTANCE.getScreenHeight()
                    - DisplayHelper.getStatusBarHeight() - DisplayHelper.getNavigationBarHeight()) * 0.7F) {
                TweetListAdapter.setVisibilitySafe(gifLayout, View.GONE);
            }
        } else {
            // Collapsing always restores the layout, whatever the text height was while expanded.
            TweetListAdapter.setVisibilitySafe(gifLayout, View.VISIBLE);
        }
    }
}
