// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd of Google Mobile Ads (not
// served here). A load always succeeds and holds no content; showing displays nothing and reports,
// on the main thread, shown and then dismissed, so the app's flows go on.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/** An interstitial ad for one ad unit. */
public class InterstitialAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FullScreenContentCallback fullScreenContentCallback;

    /** Loads an ad for the unit; the callback hears of it on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        final InterstitialAd ad = new InterstitialAd();
        MAIN.post(() -> callback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** "Shows" the ad: reports shown and then dismissed. */
    public void show(Activity activity) {
        MAIN.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
