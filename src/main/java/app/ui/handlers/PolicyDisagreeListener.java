/*
 * Handles the disagree button of the policy dialog. It clears the activity's agreedPolicy flag,
 * shows a toast, logs a policy_disagree event when a tracker exists, then dismisses the dialog and
 * finishes the startup activity.
 */
package app.ui.handlers;

import android.view.View;

import app.analytics.Analytics;
import common.ToastUtils;
import app.ui3.TwoTextDialog;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.StartupActivity;

/**
 * Disagree button of the policy dialog: tells the user, logs the choice and closes the app.
 */
public final class PolicyDisagreeListener implements View.OnClickListener {

    public final StartupActivity activity;
    public final TwoTextDialog dialog;

    public PolicyDisagreeListener(StartupActivity activity, TwoTextDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        StartupActivity thisArg = activity;
        TwoTextDialog policyDialog = dialog;
        // Unlike the agree path in DialogClickListener3, nothing is written to preferences here.
        thisArg.agreedPolicy = false;
        ToastUtils.show(2131755379);
        Analytics analytics = Analytics.AnalyticsHolder.INSTANCE;
        // A failing analytics call is printed and ignored, so the dialog is still dismissed and
        // the activity still finished.
        try {
            if (analytics.tracker != null) {
                analytics.tracker.logEvent("policy_disagree");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is dismissed before finish, so it is not left open on a finishing activity.
        policyDialog.dismiss();
        thisArg.finish();
    }
}
