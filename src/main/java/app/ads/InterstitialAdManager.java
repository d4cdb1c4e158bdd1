package app.ads;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.util.ResourceHelper.AppContextHolder;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.StartupActivity;
import handlers.Logger;
import policy.AdPolicyUtils;
import app.util.IntentHelper;

import java.lang.ref.WeakReference;

/**
 * Manages the interstitial advertisement shown at app startup.
 * <p>
 * If an ad is ready it is shown on the given activity. Otherwise a new ad is
 * requested and, if loading takes longer than 2 seconds, the startup activity
 * is told to continue.
 * </p>
 */
public final class InterstitialAdManager {

    /**
     * Placeholder ad unit ID; every load requests this unit.
     */
    private static final String AD_UNIT_ID = "YOUR_STARTUP_INTERSTITIAL_AD_UNIT_ID";
    /**
     * The longest wait for a fresh load before startup continues: 2_000 ms is 2 seconds.
     */
    private static final int LOAD_TIMEOUT_MS = 2_000;

    public volatile InterstitialAd interstitialAd;
    /**
     * Only the timeout runnable sets this, and nothing here resets it.
     */
    public volatile boolean timedOut = false;
    public volatile Logger host;

    // Timeout handling
    public final DelayHandler handler = new DelayHandler();
    /**
     * The runnable holds the manager weakly, so a pending post on the handler does not keep the
     * manager reachable by itself.
     */
    public final TimeoutRunnable timeoutRunnable = new TimeoutRunnable(this);

    /**
     * Tells the startup activity to continue, if a host is set.
     */
    public final void proceed() {
        // With no host this does nothing. The host's activity is cast to StartupActivity, so any
        // other activity type throws ClassCastException.
        if (host != null) {
            ((StartupActivity) host.activity).proceed();
        }
    }

    /**
     * Shows an {@link InterstitialAd} on the given activity if one is ready, taking it
     * from the preloaded cache when possible. Otherwise, if the last request is old
     * enough, a new ad is requested and a timeout is started that lets the startup
     * activity continue.
     */
    public final void loadAndShow(final Activity context) {
        // When ads are not allowed, startup continues at once and no request is made.
        if (!AdPolicyUtils.canShowAds()) {
            proceed();
            return;
        }

        // If ad not loaded, try to get from cache
        if (interstitialAd == null) {
            AdLoader cache = AdLoader.InstanceHolder.instance;
            InterstitialAd cached = cache.cachedAd;
            // A cached ad is taken only when the activity is alive and the cache entry is not
            // stale. Otherwise it stays cached and a fresh request may follow.
            if (cached != null && IntentHelper.isActivityAlive(context)
                    && !AdPolicyUtils.isStale(cache.loadTime)) {
                // The ad is moved out of the cache so it cannot be handed out twice.
                cache.reset();
                interstitialAd = cached;
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new DownloadTask(this));
                }
                cache.cachedAd = null;
            }
        }

        if (interstitialAd != null) {
            // Any earlier timeout is cancelled so startup does not proceed a second time. Startup
            // proceeds before the ad is shown.
            cancelTimeout();
            proceed();
            showIfReady(context);
            return;
        }

        AdLoader cache = AdLoader.InstanceHolder.instance;
        // Requests are throttled against the cache's last load time. Until isElapsed(180, ...)
        // holds, startup simply continues.
        if (!AdPolicyUtils.isElapsed(180, cache.loadTime)) {
            proceed();
            return;
        }
        cache.reset();

        AdRequest request = new AdRequest.Builder().build();
        try {
            cancelTimeout();
            // The timeout is posted before the load starts, so a slow load still lets startup
            // continue after 2 seconds.
            handler.postDelayed(timeoutRunnable, LOAD_TIMEOUT_MS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The load uses the application context. The activity goes to the callback for showing.
        InterstitialAd.load(AppContextHolder.InstanceHolder.instance.context, AD_UNIT_ID, request,
                new InterstitialLoadCallback(this, context));
    }

    /** Cancels any pending timeout that would proceed to the next screen. */
    public final void cancelTimeout() {
        try {
            handler.removeCallbacks(timeoutRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the interstitial ad on the given activity if it is ready. */
    public final void showIfReady(Activity context) {
        // Every condition is checked again at show time, since policy or activity state may have
        // changed since the load.
        if (interstitialAd != null && AdPolicyUtils.isSafeToShow(context)
                && AdPolicyUtils.canShowAds()
                && !AdConfig.InstanceHolder.instance.isAdFree()) {
            interstitialAd.show(context);
        }
    }

    /** Handler for delayed timeout tasks. */
    public static final class DelayHandler extends Handler {}

    /** Runnable holding a weak reference to the manager; proceeds to the next screen when the load times out. */
    public static final class TimeoutRunnable implements Runnable {
        public final WeakReference<InterstitialAdManager> owner;

        public TimeoutRunnable(InterstitialAdManager manager) {
            this.owner = new WeakReference<>(manager);
        }

        @Override
        public final void run() {
            InterstitialAdManager manager = owner.get();
            if (manager != null) {
                // timedOut is set before proceeding, so anything reached through proceed already
                // sees it true.
                manager.timedOut = true;
                manager.proceed();
            }
        }
    }

    /**
     * Holder idiom: the instance is created on first access to InstanceHolder, and class
     * initialization makes that thread-safe.
     */
    public static final class InstanceHolder {
        public static final InterstitialAdManager instance = new InterstitialAdManager();
    }
}
