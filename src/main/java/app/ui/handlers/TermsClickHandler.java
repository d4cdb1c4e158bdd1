/*
 * Handles two settings clicks: kind 0 opens the save-type dialog when the activity is alive, and
 * any other kind opens the terms of service page in the in-app web view.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.ui3.SaveTypeDialog;
import app.tasks2.ClickDispatcher;
import app.util.IntentHelper;

import com.vallavik.core.common.base.activity.WebViewActivity;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

/**
 * Click listener for SettingActivity whose action depends on {@code kind}.
 */
public final class TermsClickHandler implements View.OnClickListener {
    public final int kind;
    public final SettingActivity activity;

    public TermsClickHandler(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int defaultCode = SettingActivity.DEFAULT_CODE2;
                if (IntentHelper.isActivityAlive(activity)) {
                    SaveTypeDialog saveTypeDialog = new SaveTypeDialog(activity);
                    // The helper, a ClickDispatcher of kind 3 for this activity, is assigned
                    // before show so the dialog has it from the first interaction.
                    saveTypeDialog.helper = new ClickDispatcher(3, activity);
                    saveTypeDialog.show();
                }
                break;
            }
            default: {
                int defaultCode = SettingActivity.DEFAULT_CODE2;
                Intent intent = new Intent(activity, WebViewActivity.class);
                // The page address is passed in the SEND_URL extra, and the start goes through
                // startActivitySafely rather than a direct startActivity.
                intent.putExtra("SEND_URL", "https://downloader.example/policy/terms_of_service.html");
                IntentHelper.startActivitySafely(activity, intent);
                break;
            }
        }
    }
}
