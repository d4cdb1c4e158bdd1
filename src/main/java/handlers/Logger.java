package handlers;

import android.app.Activity;

/**
 * The screen waiting for the startup interstitial (InterstitialAdManager.host): when the ad is shown,
 * fails or times out, InterstitialAdManager lets this activity (the StartupActivity) go on.
 */
public final class Logger {
    public final Activity activity;

    public Logger(Activity activity) {
        this.activity = activity;
    }
}
