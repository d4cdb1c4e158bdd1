// Stands in for r1.e, the minified name under which the code refers to BaseRecyclerViewAdapterHelper's
// BaseQuickAdapter (com.chad.library.adapter.base.BaseQuickAdapter, served): it hands everything on to
// the served class and only adds the minified member names the code uses.
package r1;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * BaseQuickAdapter under its minified names: a is the adapter's list (getData()), b(list) appends
 * rows (addData), d(holder, item) binds a row (convert), f() is getContext().
 */
public abstract class e<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    public final List<T> a;

    public e(int layoutResId, List<T> data) {
        super(layoutResId, data == null ? new ArrayList<T>() : data);
        this.a = getData();
    }

    public final void b(Collection<? extends T> list) {
        addData(list);
    }

    /** Binds item to holder; a subclass overrides this or convert. */
    public void d(VH holder, T item) {
    }

    @Override
    protected void convert(VH holder, T item) {
        d(holder, item);
    }

    public final Context f() {
        return getContext();
    }
}
