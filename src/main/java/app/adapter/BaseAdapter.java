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
 * The one-layout list adapter every list of the app builds on: BaseRecyclerViewAdapterHelper's
 * BaseQuickAdapter (through its minified name r1.e) with the names the screens use. items and data
 * are the adapter's own list (the rows shown), so callers read and change it directly; subclasses
 * bind a row in convert (or d). removeAt goes through onItemRemoved, so a subclass can clean up a
 * row before it leaves. A paged list uses the load-more state (getLoadMoreItem): when the last row
 * binds while paging is enabled and the last load completed, the listener is asked for the next
 * page; showLoadMoreEnd stops that for good, notifyLoadFinished allows it again.
 */
public abstract class BaseAdapter<T> extends r1.e<T, BaseViewHolder> {
    public final List<T> items;
    public final List<T> data;
    public final LoadMoreItem loadMoreItem;

    public BaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        this.items = this.a;
        this.data = this.a;
        this.loadMoreItem = new LoadMoreItem(this);
    }

    public BaseAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Position of the row holding item (by equals), or -1. */
    public int indexOf(Object item) {
        return data.indexOf(item);
    }

    /** Position of the row holding item (by equals), or -1. */
    public int positionOf(T item) {
        return data.indexOf(item);
    }

    @Override
    public void removeAt(int position) {
        onItemRemoved(position);
    }

    /** Removes the row at position; subclasses add their clean-up and call super. */
    public void onItemRemoved(int position) {
        super.removeAt(position);
    }

    /** Shows these rows instead of the current ones (the adapter keeps its own list). */
    public void setData(List<? extends T> list) {
        setList(list);
    }

    /** Appends rows and shows them. */
    public void addItems(Collection<? extends T> list) {
        if (list != null) {
            addData(list);
        }
    }

    /** Appends one row. */
    public void addItem(T item) {
        addData(item);
    }

    /** Puts a new row first (the newest item of a list shown newest first). */
    public void addToTop(T item) {
        addData(0, item);
    }

    /** The same as addToTop. */
    public void add(T item) {
        addToTop(item);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void notifyListChanged() {
        notifyDataSetChanged();
    }

    /**
     * Turns on BaseQuickAdapter's default row animation. The argument is the object the screens
     * pass with the call; it only names the setting.
     */
    public void setQueryBuilder(Object animation) {
        setAnimationEnable(true);
    }

    /** Sets a view's visibility when the row has that view. */
    public void setVisibilityIfPresent(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public void setVisibility(View view, int visibility) {
        setVisibilityIfPresent(view, visibility);
    }

    public void setViewVisibility(View view, int visibility) {
        setVisibilityIfPresent(view, visibility);
    }

    public LoadMoreItem getLoadMoreItem() {
        return loadMoreItem;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreItem.listener = listener;
    }

    /** No more pages: the last row no longer asks for one. */
    public void showLoadMoreEnd() {
        loadMoreItem.status = LoadMoreStatus.End;
    }

    /** The page asked for arrived: binding the last row may ask for the next one. */
    public void notifyLoadFinished() {
        loadMoreItem.status = LoadMoreStatus.Complete;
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
