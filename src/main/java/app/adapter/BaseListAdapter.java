package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-layout list adapter on BaseRecyclerViewAdapterHelper's BaseQuickAdapter: subclasses bind a
 * row in convert. data is the adapter's own list (the rows shown), so callers read and change it
 * directly; indexOf finds a row by equals.
 */
public abstract class BaseListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public final List<T> data;

    public BaseListAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data == null ? new ArrayList<T>() : data);
        this.data = getData();
    }

    public BaseListAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public int indexOf(Object item) {
        return data.indexOf(item);
    }
}
