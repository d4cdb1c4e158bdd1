/*
 * Handles the confirm tap on the dialog that RewardedAdManager.showRewardedDialog builds. With a
 * connection, it shows a progress dialog titled with the passed message. It then either starts a
 * rewarded load, which RewardLoadCallback finishes, or shows an ad the manager already holds, with
 * a RewardHandler. Without a connection it shows a toast, and the confirm dialog is dismissed on
 * every path.
 */
package app.ads;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vallavik.core.common.base.BaseDialog;

import base.HostActivity;
import app.util.ResourceHelper.AppContextHolder;
import common.ToastUtils;
import app.ui3.PopupDialog;
import app.measurement.ConnectivityChecker;
import app.measurement.ValueProvider;
import policy.AdPolicyUtils;
import reward.RewardHandler;
import app.ui.ProgressDialog;

/** Click listener for the confirm button of the rewarded ad dialog. */
public final class RewardedDialogClickListener implements View.OnClickListener {

    public final RewardedAdManager manager;
    public final HostActivity activity;
    public final PopupDialog dialog;
    public final String message;

    public RewardedDialogClickListener(RewardedAdManager manager, HostActivity activity,
                                       String message, PopupDialog dialog) {
        this.manager = manager;
        this.activity = activity;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        request:
        {
            if (ConnectivityChecker.isConnected()) {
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
                    // If the checks fail here, nothing happens beyond closing the dialogs, because
                    // this flow has no listener to notify.
                    if (AdPolicyUtils.canShowAds() && AdPolicyUtils.isSafeToShow(activity)) {
                        // break request skips the progress dismissal below and leaves the dialog
                        // up until RewardLoadCallback closes it on success or failure.
                        if (manager.rewardedAd == null) {
                            AdRequest request = new AdRequest.Builder().build();
                            RewardedAd.load(AppContextHolder.InstanceHolder.instance.context,
                                    "YOUR_PREMIUM_REWARDED_AD_UNIT_ID", request,
                                    new RewardLoadCallback(manager, activity));
                            break request;
                        }
                        if (manager.rewardedAd != null && AdPolicyUtils.isSafeToShow(activity)
                                && AdPolicyUtils.canShowAds()) {
                            // A held ad is shown, and the progress dialog is dismissed right
                            // after.
                            manager.rewardedAd.show(activity, new RewardHandler());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are printed, and the flow continues to the dismissals.
                    e.printStackTrace();
                }
                BaseDialog loading = manager.dialog;
                if (loading != null) {
                    loading.dismiss();
                }
            } else {
                // Offline, only a toast is shown before the confirm dialog closes.
                ToastUtils.showToast(2131755247);
            }
        }
        // This runs after break request too, so the confirm dialog closes while the ad is still
        // loading.
        dialog.dismiss();
    }
}
