// Stand-in for the flexible list-divider library's default visibility provider (minified W4.c_2;
// the library is not served).
package W4;

import androidx.recyclerview.widget.RecyclerView;

/** Hides no divider. */
public class c_2 implements a_2.VisibilityProvider {
    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return false;
    }
}
