package com.vallavik.core.common.base;

import android.app.Application;

import app.prefs.PreferenceHelper;
import app.prefs.ThemeDefaults;
import app.theme.ThemeMode;
import app.util.ResourceHelper;

import org.litepal.LitePal;

/**
 * Base of the app's Application: hands the context to ResourceHelper (and through it the
 * activity tracking) before anything else, opens the LitePal database (assets/litepal.xml), starts
 * the foreground checker (AppForeground), then lets the app set its preferences.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ResourceHelper.init(this);
        LitePal.initialize(this);
        // The foreground checker registers with the process lifecycle, which only the main thread may do.
        AppForeground.Holder.INSTANCE.getClass();
        // The stored theme (THEME_TYPE, chosen in ThemeDialog) applies from the start.
        ThemeMode.apply(PreferenceHelper.Holder.INSTANCE.getString("THEME_TYPE", ThemeDefaults.followSystemName));
        initPreferences();
    }

    /** Called once at start, after the context is ready. */
    public void initPreferences() {
    }
}
