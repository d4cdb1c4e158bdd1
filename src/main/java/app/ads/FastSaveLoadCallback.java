/*
 * Receives the result of the fast-save rewarded load that FastSaveClickListener starts. On failure
 * it clears the ad, shows a toast and closes any progress dialog, then notifies the completion
 * listener so the save goes ahead without an ad. On success it stores the ad, attaches
 * FastSaveFullScreenCallback and re-stamps the persisted request time. It then closes the progress
 * dialog and shows the ad if the activity and policy still allow it.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vallavik.core.common.base.BaseDialog;

import common.ToastUtils;
import app.ui.handlers.CallbackHandler;
import policy.AdPolicyUtils;
import app.prefs.PreferenceHelper;

import java.util.Date;

/** Load callback for fast-save rewarded ads. */
public final class FastSaveLoadCallback extends RewardedAdLoadCallback {

    public final FastSaveAdManager manager;
    public final Activity activity;

    public FastSaveLoadCallback(FastSaveAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        manager.rewardedAd = null;
        // The toast only appears when a progress dialog exists; otherwise the failure only
        // notifies the listener.
        if (manager.dialog != null) {
            ToastUtils.showToast(2131755213);
            manager.dialog.dismiss();
        }
        FastSaveAdManager.CompletionListener listener = manager.listener;
        if (listener != null) {
            listener.onFinished();
            manager.listener.getClass();
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        manager.rewardedAd = ad;
        if (manager.rewardedAd != null) {
            manager.rewardedAd.setFullScreenContentCallback(
                    new FastSaveFullScreenCallback(manager));
        }
        // Re-stamping here makes the 60-unit window in showIfAllowed count from when the ad
        // arrived rather than from the tap.
        manager.requestTime = new Date().getTime();
        PreferenceHelper.Instance.INSTANCE.putLong(
                "SAVE_AD_FASTSAVE_START_TIME__REQUEST", manager.requestTime);
        BaseDialog loading = manager.dialog;
        if (loading != null) {
            loading.dismiss();
        }
        // If these checks fail, the ad stays in the manager, and the next accepted offer shows it
        // without a new load, unless showIfAllowed finds it stale first.
        if (manager.rewardedAd != null && AdPolicyUtils.isSafeToShow(activity) && AdPolicyUtils.canShowAds()) {
            manager.rewardedAd.show(activity, new CallbackHandler(3, manager));
        }
    }
}
