/*
 * Runs on the UI thread with the saved user count from UserCountRunnable and picks how startup
 * continues. With no users it calls the activity's proceed at once. Otherwise it shows the content
 * and drives the shared InterstitialAdManager, which either loads and shows an ad or proceeds
 * through its own proceed method.
 */
package app.ui.handlers;

import app.ads.AdConfig;
import app.ads.AdLoader;
import app.ads.InterstitialAdManager;
import handlers.Logger;
import policy.AdPolicyUtils;
import common.ToastUtils;
import app.measurement.ConnectivityChecker;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.StartupActivity;

/**
 * Continues the startup once the saved users are counted: with users, an interstitial
 * ad is loaded before going on; without users, the next page opens directly.
 */
public final class StartupRunnable2 implements Runnable {
    public final StartupActivity activity;
    public final int count;

    public StartupRunnable2(StartupActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public final void run() {
        StartupActivity activity = this.activity;
        int count = this.count;
        // Example: a count of 0, or a negative one, skips the ad logic entirely.
        if (count > 0) {
            activity.showContent();
            InterstitialAdManager manager = InterstitialAdManager.InstanceHolder.instance;
            Logger callback = new Logger(activity);
            try {
                // The manager is a shared instance, so its timeout flag and host are reset for
                // this activity before any ad work.
                manager.timedOut = false;
                manager.host = callback;
                if (AdPolicyUtils.canShowAds()) {
                    // An interstitial whose load time counts as expired is dropped before the
                    // checks below.
                    if (AdPolicyUtils.isExpired(AdLoader.Holder.INSTANCE.loadTime)) {
                        manager.interstitialAd = null;
                    }
                    if (!AdConfig.Holder.INSTANCE.isAdFree()) {
                        // When offline, a toast is shown and startup falls through to
                        // manager.proceed instead of waiting for an ad.
                        if (ConnectivityChecker.isConnected()) {
                            manager.loadAndShow(activity);
                            return;
                        }
                        ToastUtils.show(2131755247);
                    }
                }
                // Reached when ads are not allowed, the user is ad-free, or the device is offline.
                manager.proceed();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            activity.proceed();
        }
    }
}
