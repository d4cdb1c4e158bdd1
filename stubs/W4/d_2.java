// Stand-in for the flexible list-divider library's horizontal divider (minified W4.d_2; the library
// is not served): a line under each row of a vertical list.
package W4;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a divider of size b below each row but the last, inset by f's margins, and leaves room for
 * it between the rows.
 */
public class d_2 extends a_2 {

    @Override
    protected Rect bounds(int position, RecyclerView parent, View child) {
        int left = parent.getPaddingLeft() + (f == null ? 0 : f.dividerLeftMargin(position, parent));
        int right = parent.getWidth() - parent.getPaddingRight() - (f == null ? 0 : f.dividerRightMargin(position, parent));
        int top = child.getBottom() + (int) child.getTranslationY();
        return new Rect(left, top, right, top + size(position, parent));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, hasDivider(position, parent) ? size(position, parent) : 0);
    }
}
