/*
 * Wraps one SharedPreferences file named value_config in a single shared PreferenceHelper. Reads
 * fall back to defaults, and writes swallow errors. The Instance holder builds the object in its
 * static initializer the first time INSTANCE, Holder or PreferenceHelperHolder is touched. It
 * takes the Context from ResourceHelper.AppContextHolder. A read returns the caller's default if
 * the underlying call throws, but a fixed value if preferences is still null, and each put method
 * delegates to its put*2 variant.
 */
package app.prefs;

import android.content.SharedPreferences;

import app.util.ResourceHelper;

public final class PreferenceHelper {
    /**
     * Volatile so that a value assigned on one thread is seen by readers on other threads; it
     * stays null if the holder's initializer caught an exception.
     */
    public volatile SharedPreferences preferences;
    public static final PreferenceHelper INSTANCE = Instance.INSTANCE;

    public final long getLong(final String key, final long defaultValue) {
        if (this.preferences != null) {
            try {
                return this.preferences.getLong(key, defaultValue);
            } catch (Exception unused) {
                return defaultValue;
            }
        }
        // Reached only when preferences is null, and returned in place of defaultValue, as are the
        // empty string and false in the other getters.
        return -1L;
    }

    public final String getString(final String key, final String defaultValue) {
        if (this.preferences != null) {
            try {
                return this.preferences.getString(key, defaultValue);
            } catch (Exception unused) {
                return defaultValue;
            }
        }
        return "";
    }

    public final void putBoolean2(final String key, final boolean value) {
        try {
            // apply() queues the write and returns at once; any exception, including one from a
            // null preferences, is printed and dropped rather than passed to the caller.
            this.preferences.edit().putBoolean(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void putLong2(final String key, final long value) {
        try {
            this.preferences.edit().putLong(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void putString2(final String key, final String value) {
        try {
            String str = value;
            // Null is stored as an empty string, so a later getString returns "" rather than its
            // default for this key.
            if (str == null) {
                str = "";
            }
            this.preferences.edit().putString(key, str).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean getBoolean(final String key, final boolean defaultValue) {
        if (this.preferences != null) {
            try {
                return this.preferences.getBoolean(key, defaultValue);
            } catch (Exception unused) {
                return defaultValue;
            }
        }
        return false;
    }

    public static final class Instance {
        public static final PreferenceHelper INSTANCE;

        static {
            PreferenceHelper helper = new PreferenceHelper();
            try {
                if (helper.preferences == null) {
                    ResourceHelper resources = ResourceHelper.AppContextHolder.resources;
                    // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
                    SharedPreferences sp = resources.context.getSharedPreferences("value_config", 0);
                    helper.preferences = sp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            INSTANCE = helper;
        }
        public static final PreferenceHelper instance = INSTANCE;
    }

    // Other spellings of the holder that callers use; all give the same object.
    public static final class Holder {
        public static final PreferenceHelper INSTANCE = Instance.INSTANCE, instance = Instance.INSTANCE;
    }

    public static final class PreferenceHelperHolder {
        public static final PreferenceHelper INSTANCE = Instance.INSTANCE;
    }

    public final void putBoolean(final String key, final boolean value) {
        putBoolean2(key, value);
    }

    public final void putLong(final String key, final long value) {
        putLong2(key, value);
    }

    public final void putString(final String key, final String value) {
        putString2(key, value);
    }
}
