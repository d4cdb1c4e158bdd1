/*
 * Reacts to full-screen events of the select-download rewarded ad, which
 * SelectDownloadLoadCallback attaches to. Every event clears the manager's ad, so a shown or
 * failed ad is never reused. A successful show persists the view time under the SELECTDOWNLOAD
 * VIEW key. A failed show dispatches the selected items through DownloadDialogManager, so the
 * download still happens.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.download.DownloadDialogManager;
import app.ui.handlers.Database;
import app.download.permission.PermissionDownloadActivity;
import app.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Date;

/** Full-screen content callback for select-download ads. */
public final class SelectDownloadFullScreenCallback extends FullScreenContentCallback {

    public final SelectDownloadAdManager manager;

    public SelectDownloadFullScreenCallback(SelectDownloadAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Dismissal only clears the ad; no dispatch happens from this callback.
        manager.rewardedAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.rewardedAd = null;
        // With no listener set, a failed show dispatches nothing.
        Database listener = manager.listener;
        if (listener != null) {
            // reading the static field makes sure the class is initialised
            int requestCode = PermissionDownloadActivity.REQUEST_NONE;
            DownloadDialogManager.DialogManagerHolder.INSTANCE.dispatchDownloads(
                    (ArrayList) listener.items);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // The time comes from new Date().getTime(), in milliseconds since the epoch.
        long time = new Date().getTime();
        PreferenceHelper.Instance.INSTANCE.putLong(
                "SAVE_AD_SELECTDOWNLOAD_START_TIME__VIEW", time);
        manager.rewardedAd = null;
    }
}
