package app.adapter;

import java.util.List;

/**
 * A paged one-layout list (the history and home lists): a BaseListAdapter whose screens page it
 * through the load-more state of BaseAdapter (getLoadMoreItem, setLoadMoreListener,
 * showLoadMoreEnd, notifyLoadFinished) and are told of row presses through itemClickListener.
 */
public abstract class QuickAdapter<T> extends BaseListAdapter<T> {
    /** Told when a row is tapped (the screens set it). */
    public OnItemLongClickListener itemClickListener;

    public QuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        // A long press on a row reaches itemClickListener (BaseQuickAdapter binds it when the row is made).
        setOnItemLongClickListener((adapter, view, position) -> {
            if (itemClickListener == null) {
                return false;
            }
            itemClickListener.onItemLongClick(this, view, position);
            return true;
        });
    }
}
