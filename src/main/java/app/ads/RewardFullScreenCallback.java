/*
 * Clears RewardedAdManager's ad on dismissal, on a failed show and on a successful show, so the
 * next confirm tap loads a new one. A failed show also shows a toast.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.ToastUtils;

/** Full-screen content callback for rewarded ads. */
public final class RewardFullScreenCallback extends FullScreenContentCallback {

    public final RewardedAdManager manager;

    public RewardFullScreenCallback(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        manager.rewardedAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.rewardedAd = null;
        ToastUtils.showToast(2131755213);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Clearing on show as well means a shown ad is never reused.
        manager.rewardedAd = null;
    }
}
