package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Date;

import app.util.ResourceHelper.AppContextHolder;
import policy.AdPolicyUtils;

/**
 * The interstitial shown between screens: before History, RecentUser and the other screens opened
 * from the home screen's menu and lists, and on every 5th exit of ShowActivity ({@link #counter}).
 * One ad is preloaded into {@link #cachedAd}; showing it is skipped when ads are not allowed, during
 * the ad-free window, or when the activity is gone, and the caller's dismiss callback then runs at
 * once, so the next screen always opens.
 */
public final class AdLoader {

    /** Placeholder ad unit ID of the between-screens interstitial. */
    private static final String AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    /** Exits of ShowActivity so far; every 5th shows the ad. */
    public static int counter;

    /** The preloaded ad, or null. */
    public volatile InterstitialAd cachedAd;
    /** When the last ad was loaded (ms); 0 after {@link #reset()}. */
    public volatile long loadTime;
    /** True while a load runs. */
    public volatile boolean loading;

    /** True when an interstitial may be shown now. */
    private static boolean allowed() {
        return AdPolicyUtils.canShowAds() && !AdConfig.isAdFree();
    }

    /** Forgets the load time and any running load. */
    public final void reset() {
        loadTime = 0L;
        loading = false;
    }

    /**
     * Preloads an ad when ads are allowed and none usable is cached. A stale cached ad is dropped
     * first.
     */
    public final void load() {
        if (!allowed() || loading) {
            return;
        }
        if (cachedAd != null && !AdPolicyUtils.isStale(loadTime)) {
            return;
        }
        cachedAd = null;
        loading = true;
        InterstitialAd.load(AppContextHolder.INSTANCE.context, AD_UNIT_ID, new AdRequest.Builder().build(),
                new LoadCallback(this, null, null));
    }

    /** Same as {@link #load()}; the name the history screens use. */
    public final void preload() {
        load();
    }

    /** Same as {@link #load()}; the name the recent-users screen uses. */
    public final void createInters() {
        load();
    }

    /** Same as {@link #load()}; the name the ad-free offer uses. */
    public final void loadAd() {
        load();
    }

    /** Shows the cached ad, if any, over the activity; nothing follows it. */
    public final void showAd(Activity activity) {
        show(activity, null);
    }

    /**
     * Shows the cached ad over the activity, and runs the callback when it is dismissed or could not
     * be shown. With no usable ad the callback runs at once and a new ad is preloaded.
     */
    public final void show(Activity activity, DismissCallback callback) {
        InterstitialAd ad = cachedAd;
        if (ad != null && allowed() && AdPolicyUtils.isSafeToShow(activity) && !AdPolicyUtils.isStale(loadTime)) {
            cachedAd = null;
            ad.setFullScreenContentCallback(new ShowCallback(this, callback));
            ad.show(activity);
            return;
        }
        if (callback != null) {
            callback.onDismiss();
        }
        load();
    }

    /**
     * Like {@link #show}, but when no ad is cached one is loaded first and shown as soon as it
     * arrives; a failed load runs the callback.
     */
    public final void loadAd(Activity activity, DismissCallback callback) {
        if (cachedAd != null || !allowed() || !AdPolicyUtils.isSafeToShow(activity)) {
            show(activity, callback);
            return;
        }
        loading = true;
        InterstitialAd.load(AppContextHolder.INSTANCE.context, AD_UNIT_ID, new AdRequest.Builder().build(),
                new LoadCallback(this, activity, callback));
    }

    /** Load callback: caches the ad, or shows it at once for a waiting screen. */
    public static final class LoadCallback extends InterstitialAdLoadCallback {
        public final AdLoader loader;
        public final Activity activity;
        public final DismissCallback callback;

        public LoadCallback(AdLoader loader, Activity activity, DismissCallback callback) {
            this.loader = loader;
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            loader.loading = false;
            loader.cachedAd = ad;
            loader.loadTime = new Date().getTime();
            if (activity != null) {
                loader.show(activity, callback);
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            loader.loading = false;
            loader.cachedAd = null;
            if (callback != null) {
                callback.onDismiss();
            }
        }
    }

    /** Full-screen callback: runs the caller's callback once the ad is gone and preloads the next. */
    public static final class ShowCallback extends FullScreenContentCallback {
        public final AdLoader loader;
        public final DismissCallback callback;

        public ShowCallback(AdLoader loader, DismissCallback callback) {
            this.loader = loader;
            this.callback = callback;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            if (callback != null) {
                callback.onDismiss();
            }
            loader.load();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            if (callback != null) {
                callback.onDismiss();
            }
            loader.load();
        }
    }

    /** Holder of the shared instance (created on first access). */
    public static final class Holder {
        public static final AdLoader INSTANCE = new AdLoader();
        public static final AdLoader instance = INSTANCE;
    }

    /** The same shared instance under another holder name. */
    public static final class Instance {
        public static final AdLoader INSTANCE = Holder.INSTANCE;
    }

    /** The same shared instance under another holder name. */
    public static final class InstanceHolder {
        public static final AdLoader INSTANCE = Holder.INSTANCE;
        public static final AdLoader instance = Holder.INSTANCE;
    }
}
