package app.adapter;

import java.util.List;

/**
 * A one-layout list adapter (BaseAdapter, through ItemAdapter): subclasses bind a row in convert.
 * data is the adapter's own list (the rows shown), so callers read and change it directly; indexOf
 * finds a row by equals.
 */
public abstract class BaseListAdapter<T> extends ItemAdapter<T> {

    public BaseListAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseListAdapter(int layoutResId) {
        this(layoutResId, null);
    }
}
