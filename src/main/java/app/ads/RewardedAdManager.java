package app.ads;

import android.view.View;

import com.google.android.gms.ads.rewarded.RewardedAd;

import base.HostActivity;
import app.util.ResourceHelper.AppContextHolder;
import app.ui3.PopupDialog;
import app.listeners.DialogActionListener;
import policy.AdPolicyUtils;
import app.ui.ProgressDialog;
import app.util.IntentHelper;

/**
 * Manages a rewarded ad offered to the user through a confirmation dialog.
 *
 * <p>Singleton instance obtained via {@link InstanceHolder#instance}.
 */
public final class RewardedAdManager {

    /** Currently loaded rewarded ad. */
    public volatile RewardedAd rewardedAd;
    /** Loading progress dialog shown while the ad is loading. */
    public ProgressDialog dialog;

    /** Shows a dialog offering to watch the rewarded ad. */
    public final void showRewardedDialog(HostActivity activity) {
        // Read before the try, so the same text is passed on to the loading dialog.
        String message = AppContextHolder.InstanceHolder.instance.getString(2131755212);
        try {
            // When ads are not allowed or the activity is gone, nothing is shown and the method
            // returns quietly.
            if (AdPolicyUtils.canShowAds() && IntentHelper.isActivityAlive(activity)) {
                PopupDialog popup = new PopupDialog(activity);
                // Not cancelable: it closes only through its buttons.
                popup.setCancelable(false);

                // YES button: watch the ad
                RewardedDialogClickListener yesListener =
                        new RewardedDialogClickListener(this, activity, message, popup);
                View yesButton = popup.confirmButton;
                // A missing button simply gets no listener.
                if (yesButton != null) {
                    yesButton.setOnClickListener(yesListener);
                }

                // NO button
                DialogActionListener noListener = new DialogActionListener(3, popup);
                View noButton = popup.cancelButton;
                if (noButton != null) {
                    noButton.setOnClickListener(noListener);
                }

                popup.show();
                return;
            }
        } catch (Exception e) {
            // Errors while building the dialog are printed and swallowed, and no dialog appears.
            e.printStackTrace();
        }
    }

    /**
     * Holder idiom: the instance is created lazily and thread-safely on first access.
     */
    public static final class InstanceHolder {
        public static final RewardedAdManager instance = new RewardedAdManager();
    }
}
