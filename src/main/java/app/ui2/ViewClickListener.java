/*
 * Click listener that dispatches on kind, and kind also fixes the target's type. Kind 0 forwards
 * the click to the layout manager's listener, 1 shows a FeedbackDialog for a SettingActivity, and
 * 2 dismisses a MessageDialog. Any other kind calls TwitterShareHelper.openTwitterApp with a
 * ConfirmDialog's activity and then dismisses that dialog.
 */
package app.ui2;

import app.download3.TwitterShareHelper;
import app.ui.FeedbackDialog;
import app.ui.MessageDialog;
import app.ui3.ConfirmDialog;
import app.util.IntentHelper;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.vallavik.core.common.view.status.RootFrameLayout;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public ViewClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        KeyEvent.Callback target = this.target;
        // A target of the wrong type for its kind fails with ClassCastException when the view is
        // clicked.
        switch (this.kind) {
            case 0:
                RootFrameLayout rootFrameLayout = (RootFrameLayout) target;
                rootFrameLayout.layoutManager.config.onStatusViewClick();
                return;
            case 1:
                SettingActivity settingActivity = (SettingActivity) target;
                settingActivity.getClass();
                // The dialog is created and shown only when IntentHelper.isActivityAlive returns
                // true for the activity.
                if (IntentHelper.isActivityAlive(settingActivity)) {
                    FeedbackDialog dialog = new FeedbackDialog(settingActivity);
                    dialog.show();
                }
                return;
            case 2:
                MessageDialog messageDialog = (MessageDialog) target;
                messageDialog.dismiss();
                return;
            default:
                ConfirmDialog confirmDialog = (ConfirmDialog) target;
                Activity activity = confirmDialog.activity;
                if (IntentHelper.isActivityAlive(activity)) {
                    TwitterShareHelper.openTwitterApp(activity);
                }
                // The dialog is dismissed whether or not the activity check passed.
                confirmDialog.dismiss();
                return;
        }
    }
}
