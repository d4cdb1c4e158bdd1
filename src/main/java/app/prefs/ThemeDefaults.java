/*
 * Holds the name of ThemeMode.FOLLOW_SYSTEM as a constant string.
 */
package app.prefs;

import app.theme.ThemeMode;

public interface ThemeDefaults {
    String followSystemName = ThemeMode.FOLLOW_SYSTEM.name();
}
