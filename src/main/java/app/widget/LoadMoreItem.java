package app.widget;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;

/**
 * The load-more row at the end of an adapter's list: its status, whether paging is enabled, and
 * the listener asked for the next page. The adapter owns one (getLoadMoreItem) and shows the row
 * as its last position while enabled.
 */
public final class LoadMoreItem {
    public final RecyclerView.Adapter<?> adapter;
    public LoadMoreStatus status = LoadMoreStatus.Complete;
    public boolean enabled;
    public LoadMoreListener listener;
    /** The look the screen chose for the row. */
    public BaseLoadMoreView loadMoreView;

    public LoadMoreItem(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public final void setLoadMoreEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** True while the row is shown, so a failed load can be marked on it for a retry. */
    public final boolean canRetry() {
        return enabled && listener != null && adapter.getItemCount() > 0;
    }

    /** Adapter position of the row: the last one. */
    public final int getPosition() {
        return adapter.getItemCount() - 1;
    }
}
