// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd of Google Mobile Ads (not served here).
// A load always succeeds and holds no content; showing displays nothing and reports, on the main
// thread, shown, then the reward, then dismissed, so the app's flows go on as after a watched ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** A rewarded ad for one ad unit. */
public class RewardedAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FullScreenContentCallback fullScreenContentCallback;

    /** Loads an ad for the unit; the callback hears of it on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedAdLoadCallback callback) {
        final RewardedAd ad = new RewardedAd();
        MAIN.post(() -> callback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** "Shows" the ad: reports shown, the reward and dismissed, in that order. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        MAIN.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (listener != null) {
                listener.onUserEarnedReward(new RewardItem() {
                });
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
