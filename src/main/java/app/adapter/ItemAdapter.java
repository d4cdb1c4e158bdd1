package app.adapter;

import java.util.List;

/**
 * The name the row click listeners use for the one-layout adapters they are given (the download
 * groups and the recent users lists): a BaseAdapter.
 */
public abstract class ItemAdapter<T> extends BaseAdapter<T> {

    public ItemAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
