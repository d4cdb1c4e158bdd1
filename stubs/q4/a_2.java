// Stand-in for XPopup's single-layout list adapter (easyadapter EasyAdapter, minified q4.a_2; the
// library is not served).
package q4;

import java.util.List;

/**
 * One layout for every row; subclasses bind a row in c(holder, item, position).
 */
public abstract class a_2 extends d_2 {

    public a_2(int layoutId, List data) {
        super(layoutId, data);
    }

    public abstract void c(e holder, Object item, int position);

    @Override
    protected final void bind(e holder, Object item, int position) {
        c(holder, item, position);
    }
}
