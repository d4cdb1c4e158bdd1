// Stand-in for the flexible list-divider library's decoration base (minified W4.a_2; the library is
// not served): draws a divider under each row but the last, its look given by providers.
package W4;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider decoration: b gives its thickness, c its colour (used when a_5 is COLOR), d whether a
 * row's divider is hidden, e the paint it is drawn with, f its side margins.
 */
public abstract class a_2 extends RecyclerView.ItemDecoration {

    /** How the divider is drawn. */
    public enum b_2 {
        DRAWABLE, PAINT, COLOR
    }

    /** Divider colour for a row. */
    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    /** Whether a row's divider is left out. */
    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    /** Divider thickness in pixels for a row. */
    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    /** Left and right margins in pixels of a row's divider. */
    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    public b_2 a_5 = b_2.PAINT;
    public SizeProvider b;
    public ColorProvider c;
    public VisibilityProvider d;
    public Paint e;
    public MarginProvider f;

    /** Whether the row at position gets a divider: not the last row, and not hidden by d. */
    protected final boolean hasDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null || position >= adapter.getItemCount() - 1) {
            return false;
        }
        return d == null || !d.shouldHideDivider(position, parent);
    }

    protected final int size(int position, RecyclerView parent) {
        return b == null ? 1 : b.dividerSize(position, parent);
    }

    /** The rectangle of the divider drawn for child. */
    protected abstract Rect bounds(int position, RecyclerView parent, View child);

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Paint paint = e == null ? new Paint() : e;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) {
                continue;
            }
            if (a_5 == b_2.COLOR && c != null) {
                paint.setColor(c.dividerColor(position, parent));
            }
            canvas.drawRect(bounds(position, parent, child), paint);
        }
    }
}
