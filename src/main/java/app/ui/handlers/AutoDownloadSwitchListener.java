/*
 * Reacts to a settings switch. Kind 0 mirrors the auto-download switch into the activity, the
 * background download service and a stored preference. Any other kind mirrors the mobile-data
 * switch into the activity and a preference.
 */
package app.ui.handlers;

import android.content.Intent;
import android.os.Build;
import android.widget.CompoundButton;

import app.download3.NotificationHelper;
import app.download3.ServiceIntents;
import app.prefs.PreferenceHelper;
import app.util.ServiceUtils;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

public final class AutoDownloadSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 selects the auto-download switch; every other value is treated as the mobile-data switch.
     */
    public final int kind;
    public final SettingActivity activity;

    public AutoDownloadSwitchListener(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                SettingActivity activity = this.activity;
                activity.autoDownload = isChecked;
                // Start or stop the background download service to match the switch
                if (isChecked) {
                    // The service is started only if not already running, and stopped only if
                    // running, so repeated toggles issue no duplicate start or stop calls.
                    if (!ServiceUtils.isServiceRunning()) {
                        // From API 26 the start goes through startServiceCompat, since plain
                        // startService is restricted for background starts there.
                        if (Build.VERSION.SDK_INT >= 26) {
                            NotificationHelper instance = NotificationHelper.Holder.instance;
                            Intent intent = ServiceIntents.fastSaverIntent;
                            NotificationHelper.startServiceCompat(activity, intent);
                        } else {
                            activity.startService(ServiceIntents.fastSaverIntent);
                        }
                    }
                } else if (ServiceUtils.isServiceRunning()) {
                    activity.stopService(ServiceIntents.fastSaverIntent);
                }
                // The preference is written after the service change, whatever the service state
                // was.
                PreferenceHelper.Holder.instance.putBoolean("IS_AUTO_DOWNLOAD", isChecked);
                return;
            default:
                this.activity.useMobileData = isChecked;
                PreferenceHelper.Holder.instance.putBoolean("IS_USE_MOBILE_DATA", isChecked);
                return;
        }
    }
}
