// Stand-in for a minified library internal (XPopup's primary colour) that app.tasks2.UiTaskRunnable's
// merged kind 3 reads: only the read member.
package app.theme;

import android.graphics.Color;

public final class ThemeColors {
    public static int primaryColor = Color.DKGRAY;

    private ThemeColors() {
    }
}
