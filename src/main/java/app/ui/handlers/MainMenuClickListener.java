/*
 * Handles two menu buttons of MainActivity: type 0 opens SettingActivity for a result, and any
 * other type opens HelpActivity.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.util.IntentHelper;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.HelpActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (this.type) {
            case 0:
                // The result returns under the activity's own requestCode field, and a failed
                // launch is printed and ignored.
                int code = activity.requestCode;
                try {
                    activity.startActivityForResult(new Intent(activity, SettingActivity.class), code);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                int i = MainActivity.INITIAL_VALUE;
                // Help is not opened for a result, and its launch goes through
                // IntentHelper.startActivitySafely instead of a local try block.
                IntentHelper.startActivitySafely(activity, new Intent(activity, HelpActivity.class));
                return;
        }
    }
}
