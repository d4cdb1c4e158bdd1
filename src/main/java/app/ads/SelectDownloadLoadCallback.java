/*
 * Receives the result of the select-download rewarded load that SelectDownloadClickListener
 * starts. Failure clears the ad, shows a toast and closes the progress dialog when one exists. It
 * then dispatches the manager listener's items, so the download goes ahead without an ad. Success
 * stores the ad, attaches SelectDownloadFullScreenCallback, re-stamps the request time and closes
 * the progress dialog. It shows the ad with MultiActionCallback(2, manager) when the activity and
 * policy allow.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vallavik.core.common.base.BaseDialog;

import common.ToastUtils;
import app.download.DownloadDialogManager;
import app.ui.handlers.MultiActionCallback;
import app.ui.handlers.Database;
import app.download.permission.PermissionDownloadActivity;
import policy.AdPolicyUtils;
import app.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Date;

/** Load callback for select-download ads. */
public final class SelectDownloadLoadCallback extends RewardedAdLoadCallback {

    public final SelectDownloadAdManager manager;
    public final Activity activity;

    public SelectDownloadLoadCallback(SelectDownloadAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        manager.rewardedAd = null;
        // The toast is tied to the dialog: with no progress dialog, the failure produces only the
        // dispatch.
        if (manager.dialog != null) {
            ToastUtils.showToast(2131755213);
            manager.dialog.dismiss();
        }
        // With no listener on the manager, a failed load downloads nothing.
        Database listener = manager.listener;
        if (listener != null) {
            // reading the static field makes sure the class is initialised
            int requestCode = PermissionDownloadActivity.REQUEST_NONE;
            DownloadDialogManager.DialogManagerHolder.INSTANCE.dispatchDownloads(
                    (ArrayList) listener.items);
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        manager.rewardedAd = ad;
        if (manager.rewardedAd != null) {
            manager.rewardedAd.setFullScreenContentCallback(
                    new SelectDownloadFullScreenCallback(manager));
        }
        // Re-stamping moves the persisted request time to when the ad arrived rather than when the
        // user tapped.
        manager.requestTime = new Date().getTime();
        PreferenceHelper.Instance.INSTANCE.putLong(
                "SAVE_AD_SELECTDOWNLOAD_START_TIME__REQUEST", manager.requestTime);
        // The progress dialog is closed before showing, so it does not sit behind or over the ad.
        BaseDialog loading = manager.dialog;
        if (loading != null) {
            loading.dismiss();
        }
        // If these checks fail, the ad stays in the manager, and the next confirm tap in
        // SelectDownloadClickListener shows it without a new load.
        if (manager.rewardedAd != null && AdPolicyUtils.isSafeToShow(activity) && AdPolicyUtils.canShowAds()) {
            manager.rewardedAd.show(activity, new MultiActionCallback(2, manager));
        }
    }
}
