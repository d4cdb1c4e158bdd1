package app.theme;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The themes stored by name in THEME_TYPE, each with the night mode it applies.
 */
public enum ThemeMode {
    FOLLOW_SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
    DARK(AppCompatDelegate.MODE_NIGHT_YES);

    public final int nightMode;

    ThemeMode(int nightMode) {
        this.nightMode = nightMode;
    }

    /**
     * The mode stored under that name; FOLLOW_SYSTEM for an unknown or blank one.
     */
    public static ThemeMode fromName(String name) {
        for (ThemeMode mode : values()) {
            if (mode.name().equals(name)) {
                return mode;
            }
        }
        return FOLLOW_SYSTEM;
    }

    /**
     * Applies the stored theme to the app (AppCompat recreates the started activities).
     */
    public static void apply(String name) {
        AppCompatDelegate.setDefaultNightMode(fromName(name).nightMode);
    }
}
