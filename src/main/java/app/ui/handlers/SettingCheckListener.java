/*
 * Checked-change listener that keeps the activity's cover-image flag and the
 * IS_DOWNLOAD_VIDEO_COVER_IMAGE preference equal to the switch state.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import app.prefs.PreferenceHelper;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

public final class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public SettingCheckListener(SettingActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Both the field and the preference are written on every change, including programmatic
        // setChecked calls.
        activity.downloadCoverImage = z;
        PreferenceHelper.Instance.INSTANCE.putBoolean2("IS_DOWNLOAD_VIDEO_COVER_IMAGE", z);
    }
}
