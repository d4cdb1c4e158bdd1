/*
 * Handles two settings navigation clicks: kind 0 goes back, and any other kind passes a new
 * PickerCallback of kind 2 to the activity's runAction.
 */
package app.ui.handlers;

import android.view.View;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

/**
 * Click listener for SettingActivity whose action depends on {@code kind}.
 */
public final class SettingNavClickHandler implements View.OnClickListener {
    public final int kind;
    public final SettingActivity activity;

    public SettingNavClickHandler(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int defaultCode = SettingActivity.DEFAULT_CODE2;
                activity.onBackPressed();
                break;
            }
            default: {
                int defaultCode = SettingActivity.DEFAULT_CODE2;
                // A fresh callback is created on each click; runAction decides when it is invoked.
                activity.runAction(new PickerCallback(2, activity));
                break;
            }
        }
    }
}
