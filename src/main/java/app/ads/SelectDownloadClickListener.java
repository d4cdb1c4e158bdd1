/*
 * Handles the confirm tap on the select-download offer dialog. With a connection, it stamps and
 * persists the request time, stores on the manager the Database listener whose items hold the
 * selection, and shows a progress dialog. It then starts a rewarded load that
 * SelectDownloadLoadCallback finishes, or shows an ad already held. When ads cannot be shown, it
 * dispatches the items straight away instead. Without a connection it shows a toast, and the offer
 * dialog is dismissed on every path.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vallavik.core.common.base.BaseDialog;

import app.util.ResourceHelper.AppContextHolder;
import common.ToastUtils;
import app.ui3.NonCancelableDialog;
import app.ui.handlers.MultiActionCallback;
import app.ui.handlers.Database;
import app.measurement.ConnectivityChecker;
import app.measurement.ValueProvider;
import policy.AdPolicyUtils;
import app.prefs.PreferenceHelper;
import app.ui.ProgressDialog;
import app.download.DownloadDialogManager;

import java.util.ArrayList;
import java.util.Date;

/** Click listener for the select-download dialog. */
public final class SelectDownloadClickListener implements View.OnClickListener {

    public final SelectDownloadAdManager manager;
    public final Activity activity;
    public final NonCancelableDialog dialog;
    public final String message;
    public final Database listener;

    public SelectDownloadClickListener(SelectDownloadAdManager manager, Activity activity,
                                       String message, Database listener,
                                       NonCancelableDialog dialog) {
        this.manager = manager;
        this.activity = activity;
        this.message = message;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        request:
        {
            if (ConnectivityChecker.isConnected()) {
                // Stamping before the load means the request counts even if the load then fails;
                // SelectDownloadLoadCallback re-stamps the time on success.
                manager.requestTime = new Date().getTime();
                PreferenceHelper.Instance.INSTANCE.putLong(
                        "SAVE_AD_SELECTDOWNLOAD_START_TIME__REQUEST", manager.requestTime);
                // The load and full-screen callbacks fall back to dispatching
                // manager.listener.items, so the listener must be set before the load starts.
                manager.listener = listener;
                if (AdPolicyUtils.canShowAds() && AdPolicyUtils.isSafeToShow(activity)) {
                    // An earlier progress dialog is dismissed before the field is replaced, so
                    // only one from this manager stays on screen.
                    BaseDialog previous = manager.dialog;
                    if (previous != null) {
                        previous.dismiss();
                    }
                    (manager.dialog = new ProgressDialog(activity)).setCancelable(false);
                    manager.dialog.setTitleText(message);
                    if (!ValueProvider.isEmpty("")) {
                        ProgressDialog progress = manager.dialog;
                        TextView hint = progress.messageView;
                        if (hint != null) {
                            hint.setVisibility(View.VISIBLE);
                            progress.messageView.setText("");
                        }
                    }
                    manager.dialog.show();
                }
                try {
                    if (AdPolicyUtils.canShowAds() && AdPolicyUtils.isSafeToShow(activity)) {
                        // With no held ad, a load starts. break request skips the progress
                        // dismissal below, so the dialog stays until SelectDownloadLoadCallback
                        // closes it.
                        if (manager.rewardedAd == null) {
                            AdRequest request = new AdRequest.Builder().build();
                            RewardedAd.load(AppContextHolder.InstanceHolder.instance.context,
                                    "YOUR_SELECTDOWNLOAD_REWARDED_AD_UNIT_ID", request,
                                    new SelectDownloadLoadCallback(manager, activity));
                            break request;
                        }
                        if (manager.rewardedAd != null && AdPolicyUtils.isSafeToShow(activity)
                                && AdPolicyUtils.canShowAds()) {
                            // A held ad is shown with MultiActionCallback(2, manager), and the
                            // progress dialog is dismissed right after.
                            manager.rewardedAd.show(activity, new MultiActionCallback(2, manager));
                        }
                    } else {
                        // With no ad to show, the selection is downloaded at once.
                        DownloadDialogManager.DialogManagerHolder.INSTANCE.dispatchDownloads((ArrayList) listener.items);
                    }
                } catch (Exception e) {
                    // The raw ArrayList cast throws ClassCastException if items is another list
                    // type; that exception, like load or show errors, is only printed here.
                    e.printStackTrace();
                }
                BaseDialog loading = manager.dialog;
                if (loading != null) {
                    loading.dismiss();
                }
            } else {
                // Offline taps leave the request time and listener untouched and download nothing.
                ToastUtils.showToast(2131755247);
            }
        }
        // This runs after break request too, so the offer dialog closes while the ad loads.
        dialog.dismiss();
    }
}
