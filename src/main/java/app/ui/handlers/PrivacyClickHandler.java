/*
 * Handles two settings clicks: kind 0 shows a disclaimer dialog for the logged-in user, and any
 * other kind opens the privacy policy page in the in-app web view.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.ui.MessageDialog;
import app.util.IntentHelper;

import com.android.model.LoginUserModel;
import com.vallavik.core.common.base.activity.WebViewActivity;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

/**
 * Click listener for SettingActivity whose action depends on {@code kind}.
 */
public final class PrivacyClickHandler implements View.OnClickListener {
    public final int kind;
    public final SettingActivity activity;

    public PrivacyClickHandler(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                SettingActivity activity = this.activity;
                LoginUserModel loginUserModel = activity.loginUser;
                // Without a login user, or when the activity is not alive, the click does nothing.
                if (loginUserModel != null && IntentHelper.isActivityAlive(activity)) {
                    MessageDialog messageDialog = new MessageDialog(activity);
                    messageDialog.setTitle(R.string.layout_view_mode_1);
                    messageDialog.setHtmlFromResource(R.string.disclaimer);
                    // OK hands the user captured at click time to ExpandAnimationListener, so a
                    // later change to activity.loginUser does not reach this dialog; Cancel only
                    // gets a dismiss listener.
                    messageDialog.setNegativeButton(android.R.string.ok, new ExpandAnimationListener(activity, loginUserModel, messageDialog, 0));
                    messageDialog.setPositiveButton(android.R.string.cancel, new DismissDialogClickListener(messageDialog, 1));
                    messageDialog.show();
                    return;
                }
                return;
            default:
                int i = SettingActivity.DEFAULT_CODE2;
                SettingActivity activity2 = this.activity;
                Intent intent = new Intent(activity2, WebViewActivity.class);
                // The page address is passed in the SEND_URL extra, and the start goes through
                // startActivitySafely.
                intent.putExtra("SEND_URL", "https://downloader.example/policy/privacy_policy.html");
                IntentHelper.startActivitySafely(activity2, intent);
                return;
        }
    }
}
