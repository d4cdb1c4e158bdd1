package app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.animation.ItemAnimation;
import app.widget.LoadMoreItem;

/**
 * A list whose rows have several layouts, one per item type (addItemType), on
 * BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter: the show screen's pages and the home
 * screen's empty-state sections. data is the adapter's own list.
 */
public abstract class MultiItemAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    public final List<T> data;
    public final List<T> items;
    public final LoadMoreItem loadMoreItem;

    @SuppressWarnings("unchecked")
    public MultiItemAdapter(List list) {
        super(list == null ? new ArrayList<T>() : (List<T>) list);
        this.data = getData();
        this.items = this.data;
        this.loadMoreItem = new LoadMoreItem(this);
    }

    public final LoadMoreItem getLoadMoreItem() {
        return loadMoreItem;
    }

    /** The view with this id in the row at position, or null when that row is not bound. */
    public final View findItemView(int position, int viewId) {
        return getViewByPosition(position, viewId);
    }

    /** The same as findItemView. */
    public final View findViewAt(int position, int viewId) {
        return getViewByPosition(position, viewId);
    }

    /** Plays animation on each row's view when the row first appears. */
    public final void setItemAnimator(ItemAnimation animation) {
        setAdapterAnimation(animation);
    }

    /** Binds item to holder; a subclass overrides this or d (BaseQuickAdapter's convert under its minified name). */
    @Override
    protected void convert(BaseViewHolder holder, T item) {
        d(holder, item);
    }

    public void d(BaseViewHolder holder, Object item) {
    }

    /** BaseQuickAdapter's getContext under its minified name. */
    public final android.content.Context f() {
        return getContext();
    }

    /**
     * Turns on BaseQuickAdapter's default row animation. The argument is the object the screens
     * pass with the call; it only names the setting.
     */
    public final void addItemProvider(Object animation) {
        setAnimationEnable(true);
    }
}
