/*
 * Opens the settings screen on a click; the kind is stored but never changes the result.
 */
package app.download.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

/**
 * Kind 0: the settings row of the home screen's recent list opens the settings screen.
 */
public final class OpenSettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final Context context;

    public OpenSettingsClickListener(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // The switch has only a default branch, so every kind, including 0, starts SettingActivity
        // from the stored context.
        switch (kind) {
            default:
                context.startActivity(new Intent(context, SettingActivity.class));
                return;
        }
    }
}
