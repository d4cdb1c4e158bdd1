package app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.widget.LoadMoreItem;

/**
 * A list whose rows have several layouts, one per item type (addItemType), on
 * BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter: the show screen's pages and the home
 * screen's empty-state sections. data is the adapter's own list.
 */
public abstract class MultiItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public final List<MultiItemEntity> data;
    public final LoadMoreItem loadMoreItem;

    @SuppressWarnings("unchecked")
    public MultiItemAdapter(List list) {
        super(list == null ? new ArrayList<MultiItemEntity>() : (List<MultiItemEntity>) list);
        this.data = getData();
        this.loadMoreItem = new LoadMoreItem(this);
    }

    /** Binds rows of this item type with this layout. */
    @Override
    public void addItemType(int type, int layoutResId) {
        super.addItemType(type, layoutResId);
    }

    public final LoadMoreItem getLoadMoreItem() {
        return loadMoreItem;
    }

    /** The view with this id in the row at position, or null when that row is not bound. */
    public final View findItemView(int position, int viewId) {
        return getViewByPosition(position, viewId);
    }
}
