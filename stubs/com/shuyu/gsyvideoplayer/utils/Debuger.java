// Stand-in for GSYVideoPlayer's Debuger (not served): debug logging.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * Writes player debug lines to the log when debugging is enabled.
 */
public class Debuger {
    public static boolean debugEnabled;

    public static void enable() {
        debugEnabled = true;
    }

    public static void printfLog(String message) {
        if (debugEnabled && message != null) {
            Log.i("GSYVideoPlayer", message);
        }
    }
}
