/*
 * Answers whether the device is online and whether that link is mobile data, both from the active
 * network of the app context.
 */
package app.measurement;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.util.ResourceHelper;

/**
 * Network state checks on the app context.
 */
public final class ConnectivityChecker {

    private ConnectivityChecker() {
    }

    /**
     * Returns null when the app context is not set yet or the connectivity service is missing; the
     * checks below treat that as not connected.
     */
    static NetworkInfo activeNetwork() {
        Context context = ResourceHelper.AppContextHolder.resources.context;
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** True when a network is connected. */
    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /** True when the connected network is mobile data. */
    public static boolean isMobileNetwork() {
        NetworkInfo info = activeNetwork();
        // Wi-Fi or any other non-mobile type gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isMobileData() {
        return isMobileNetwork();
    }
}
