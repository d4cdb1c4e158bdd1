package config;

import app.ui.handlers.SaveType;

/**
 * Default values of the stored settings: SAVE_TYPE falls back to the plain layout (all files in the
 * download folder's root).
 */
public final class PrefDefaults {
    public static final String SAVE_TYPE = SaveType.DEFAULT.name();
}
