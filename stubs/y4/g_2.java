// Stand-in for XPopup's XPopupUtils (minified as y4.g_2): g is the window width, f the screen
// height, in pixels.
package y4;

import android.content.Context;
import android.util.DisplayMetrics;

public final class g_2 {
    public static int g(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int f(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
