package com.vallavik.core.common.base;

/**
 * The core library's one-time start-up. ConfigSaveTask's kind other than 0 runs it under this
 * object's lock, after saving the app's package name when none is stored. state is 0 until
 * initialize has run, then 1.
 */
public class CoreInitializer {
    public static int state;

    public void initialize() {
        state = 1;
    }
}
