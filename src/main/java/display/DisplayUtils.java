package display;

import android.content.Context;

/**
 * Screen-unit conversion for the badge views.
 */
public final class DisplayUtils {

    /** Pixels for dp density-independent pixels on this context's screen, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
