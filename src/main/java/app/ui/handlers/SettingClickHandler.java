/*
 * Handles two settings clicks: kind 0 forwards to the login handler, and any other kind toggles
 * the cover-image switch.
 */
package app.ui.handlers;

import android.view.View;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

/**
 * Click listener for SettingActivity whose action depends on {@code kind}.
 */
public final class SettingClickHandler implements View.OnClickListener {
    public final int kind;
    public final SettingActivity activity;

    public SettingClickHandler(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity activity = this.activity;
        switch (kind) {
            case 0:
                int i = SettingActivity.DEFAULT_CODE2;
                activity.onLoginClick();
                break;
            default:
                // The new state is the opposite of the stored flag, not of the switch's own state;
                // setChecked fires the switch's change listener only when the checked state
                // actually changes.
                activity.coverImageSwitch.setChecked(!activity.downloadCoverImage);
                break;
        }
    }
}
