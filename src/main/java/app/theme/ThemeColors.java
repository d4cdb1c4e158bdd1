package app.theme;

import android.graphics.Color;

/**
 * Colours shared by the popup views; primaryColor is the app's primary colour (colorPrimary).
 */
public final class ThemeColors {
    public static int primaryColor = Color.parseColor("#1D9BF0");
}
