/*
 * Handles the confirm tap on the fast-save offer dialog that FastSaveAdManager.showIfAllowed
 * builds. With a connection, it stamps and persists the request time, hands the completion
 * listener to the manager and shows a progress dialog. It then either starts a rewarded load,
 * which FastSaveLoadCallback finishes, or shows an ad the manager already holds. Without a
 * connection it only shows a toast, and the offer dialog is dismissed on every path.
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
import app.ui.handlers.CallbackHandler;
import app.measurement.ConnectivityChecker;
import app.measurement.ValueProvider;
import policy.AdPolicyUtils;
import app.prefs.PreferenceHelper;
import app.ui.ProgressDialog;

import java.util.Date;

/** Click listener for the fast-save dialog. */
public final class FastSaveClickListener implements View.OnClickListener {

    public final FastSaveAdManager manager;
    public final Activity activity;
    public final NonCancelableDialog dialog;
    public final String message;
    public final FastSaveAdManager.CompletionListener listener;

    public FastSaveClickListener(FastSaveAdManager manager, Activity activity, String message,
                                 FastSaveAdManager.CompletionListener listener,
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
                // rewardPending is reset on each accepted offer, before any ad is loaded or shown.
                manager.rewardPending = false;
                // The time is kept in memory and under the REQUEST preference key. showIfAllowed
                // passes it to AdPolicyUtils.isElapsed(60, …) before offering again, and the
                // manager's holder reloads it at startup.
                manager.requestTime = new Date().getTime();
                PreferenceHelper.Instance.INSTANCE.putLong(
                        "SAVE_AD_FASTSAVE_START_TIME__REQUEST", manager.requestTime);
                // The load and full-screen callbacks read the listener from the manager, so it has
                // to be set before the load starts.
                manager.listener = listener;
                if (AdPolicyUtils.canShowAds() && AdPolicyUtils.isSafeToShow(activity)) {
                    // An earlier progress dialog is dismissed before the field is replaced, so
                    // this manager keeps only one on screen.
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
                        // With no held ad, a load starts. break request skips the progress-dialog
                        // dismissal below, so the dialog stays up until FastSaveLoadCallback
                        // closes it.
                        if (manager.rewardedAd == null) {
                            AdRequest request = new AdRequest.Builder().build();
                            RewardedAd.load(AppContextHolder.InstanceHolder.instance.context,
                                    "YOUR_FASTSAVE_REWARDED_AD_UNIT_ID", request,
                                    new FastSaveLoadCallback(manager, activity));
                            break request;
                        }
                        if (manager.rewardedAd != null && AdPolicyUtils.isSafeToShow(activity)
                                && AdPolicyUtils.canShowAds()) {
                            // An ad kept from an earlier load is shown directly. The progress
                            // dialog is then dismissed right after show is called.
                            manager.rewardedAd.show(activity, new CallbackHandler(3, manager));
                        }
                    } else {
                        // With no ad to show, the listener is notified at once.
                        listener.onFinished();
                    }
                } catch (Exception e) {
                    // A failure is only printed, and control still reaches both dialog dismissals.
                    e.printStackTrace();
                }
                BaseDialog loading = manager.dialog;
                if (loading != null) {
                    loading.dismiss();
                }
            } else {
                // Offline taps leave the request time, rewardPending and the listener untouched.
                ToastUtils.showToast(2131755247);
            }
        }
        // This runs after break request too, so the offer dialog closes while the ad is still
        // loading.
        dialog.dismiss();
    }
}
