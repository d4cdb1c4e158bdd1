/*
 * Handles two settings clicks: kind 0 opens the language dialog if the activity is still alive,
 * and any other kind opens the cookie policy page in the in-app web view.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import dialogs.LanguageDialog;
import app.util.IntentHelper;

import com.vallavik.core.common.base.activity.WebViewActivity;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

public final class CookiePolicyClickHandler implements View.OnClickListener {
    public final int kind;
    public final SettingActivity activity;

    public CookiePolicyClickHandler(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                int i = SettingActivity.DEFAULT_CODE2;
                SettingActivity activity = this.activity;
                // When IntentHelper reports the activity as not alive, the click does nothing.
                if (IntentHelper.isActivityAlive(activity)) {
                    new LanguageDialog(activity).show();
                    return;
                }
                return;
            default:
                int i2 = SettingActivity.DEFAULT_CODE2;
                SettingActivity activity2 = this.activity;
                Intent intent = new Intent(activity2, WebViewActivity.class);
                // The page address is passed in the SEND_URL extra, and the start goes through
                // startActivitySafely rather than a direct startActivity.
                intent.putExtra("SEND_URL", "https://downloader.example/policy/cookie_policy.html");
                IntentHelper.startActivitySafely(activity2, intent);
                return;
        }
    }
}
