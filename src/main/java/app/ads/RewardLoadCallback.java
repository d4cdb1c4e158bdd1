/*
 * Handles the outcome of the rewarded load that RewardedDialogClickListener starts. Failure clears
 * the ad and, when a progress dialog exists, shows a toast and closes it. Success stores the ad,
 * attaches RewardFullScreenCallback and closes the progress dialog. It then shows the ad with a
 * RewardHandler if the activity and policy checks pass.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import base.HostActivity;
import common.ToastUtils;
import policy.AdPolicyUtils;
import reward.RewardHandler;

/** Load callback for rewarded ads. */
public final class RewardLoadCallback extends RewardedAdLoadCallback {

    public final RewardedAdManager manager;
    public final HostActivity activity;

    public RewardLoadCallback(RewardedAdManager manager, HostActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        manager.rewardedAd = null;
        if (manager.dialog != null) {
            ToastUtils.showToast(2131755213);
            // No other party is notified of a failed load; the user only sees the toast.
            manager.dialog.dismiss();
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        manager.rewardedAd = ad;
        if (manager.rewardedAd != null) {
            manager.rewardedAd.setFullScreenContentCallback(new RewardFullScreenCallback(manager));
        }
        if (manager.dialog != null) {
            manager.dialog.dismiss();
        }
        // When these checks fail, the ad stays stored, and the next confirm tap shows it without
        // loading again.
        if (manager.rewardedAd != null && AdPolicyUtils.isSafeToShow(activity) && AdPolicyUtils.canShowAds()) {
            manager.rewardedAd.show(activity, new RewardHandler());
        }
    }
}
