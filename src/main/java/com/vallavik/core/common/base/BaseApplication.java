package com.vallavik.core.common.base;

import android.app.Application;

import app.util.ResourceHelper;

import org.litepal.LitePal;

/**
 * Base of the app's Application: hands the context to ResourceHelper (and through it the
 * activity tracking) before anything else, opens the LitePal database (assets/litepal.xml), then
 * lets the app set its preferences.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ResourceHelper.init(this);
        LitePal.initialize(this);
        initPreferences();
    }

    /** Called once at start, after the context is ready. */
    public void initPreferences() {
    }
}
