package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collection;
import java.util.List;

import app.widget.LoadMoreItem;
import app.widget.LoadMoreListener;
import app.widget.LoadMoreStatus;

/**
 * A paged one-layout list (the history and home lists): the rows of BaseListAdapter plus a
 * load-more state (getLoadMoreItem). When the last row binds while paging is enabled and the last
 * load completed, the listener is asked for the next page; showLoadMoreEnd stops that for good,
 * notifyLoadFinished allows it again. items is the same list as data.
 */
public abstract class QuickAdapter<T> extends BaseListAdapter<T> {
    public final List<T> items;
    public final LoadMoreItem loadMoreItem;
    /** Told when a row is tapped (the screens set it). */
    public OnItemLongClickListener itemClickListener;

    public QuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        this.items = this.data;
        this.loadMoreItem = new LoadMoreItem(this);
    }

    public final LoadMoreItem getLoadMoreItem() {
        return loadMoreItem;
    }

    public final void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreItem.listener = listener;
    }

    /** No more pages: the last row no longer asks for one. */
    public final void showLoadMoreEnd() {
        loadMoreItem.status = LoadMoreStatus.End;
    }

    /** The page asked for arrived: binding the last row may ask for the next one. */
    public final void notifyLoadFinished() {
        loadMoreItem.status = LoadMoreStatus.Complete;
    }

    public final void addItems(Collection<? extends T> list) {
        if (list != null) {
            addData(list);
        }
    }

    public final void addItem(T item) {
        addData(item);
    }

    /** Position of the row holding item, or -1. */
    public final int positionOf(T item) {
        return data.indexOf(item);
    }

    /** Turns on BaseQuickAdapter's default row animation (the argument only names the setting). */
    public final void setQueryBuilder(Object animation) {
        setAnimationEnable(true);
    }

    /** Sets a view's visibility when the row has that view. */
    public final void setVisibilityIfPresent(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public final void setVisibility(View view, int visibility) {
        setVisibilityIfPresent(view, visibility);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        LoadMoreItem item = loadMoreItem;
        if (item.enabled && item.listener != null && item.status == LoadMoreStatus.Complete
                && position == data.size() - 1) {
            item.status = LoadMoreStatus.Loading;
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (item.status == LoadMoreStatus.Loading && item.listener != null) {
                        item.listener.onLoadMore();
                    }
                }
            });
        }
    }
}
