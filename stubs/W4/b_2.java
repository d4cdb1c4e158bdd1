// Stand-in for the flexible list-divider library's fixed-colour provider (minified W4.b_2; the
// library is not served).
package W4;

import androidx.recyclerview.widget.RecyclerView;

/** Gives every divider the same colour. */
public class b_2 implements a_2.ColorProvider {
    public final int color;

    public b_2(int color) {
        this.color = color;
    }

    @Override
    public int dividerColor(int position, RecyclerView parent) {
        return color;
    }
}
