package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Date;

/**
 * Load callback of the startup interstitial: when the ad arrives before the 2-second timeout, the
 * timeout is cancelled, startup goes on and the ad is shown; a failed load lets startup go on.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final InterstitialAdManager manager;
    public final Activity activity;

    public InterstitialLoadCallback(InterstitialAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        AdLoader.InstanceHolder.instance.loadTime = new Date().getTime();
        manager.interstitialAd = ad;
        ad.setFullScreenContentCallback(new DownloadTask(manager));
        // After a timeout startup has already gone on; the ad is kept for a later show.
        if (manager.timedOut) {
            return;
        }
        manager.cancelTimeout();
        manager.proceed();
        manager.showIfReady(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        manager.interstitialAd = null;
        if (!manager.timedOut) {
            manager.cancelTimeout();
            manager.proceed();
        }
    }
}
