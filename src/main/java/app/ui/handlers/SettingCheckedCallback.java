/*
 * Completion listener that turns on the settings screen's auto-download switch once the ad manager
 * reports it has finished.
 */
package app.ui.handlers;

import app.ads.FastSaveAdManager;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

public final class SettingCheckedCallback implements FastSaveAdManager.CompletionListener {
    public final SettingActivity activity;

    public SettingCheckedCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public final void onFinished() {
        // setChecked fires any checked-change listener on the switch, just as a user tap would.
        activity.autoDownloadSwitch.setChecked(true);
    }
}
