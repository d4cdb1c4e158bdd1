/*
 * Handles the turn-off action from the auto-download notification. It stops the fast-saver service
 * if one is running and records auto-download as off.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver.service;

import app.measurement.ValueProvider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.prefs.PreferenceHelper;

import app.download3.ServiceIntents;

import app.util.ServiceUtils;

public class StopServiceBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!ValueProvider.isBlank(action) && action.equals("twimate_notification_cancelled_autodownload_service")) {
            if (ServiceUtils.isServiceRunning()) {
                context.stopService(ServiceIntents.fastSaverIntent);
            }
            // The preference is cleared even when the service wasn't running, so the setting can't
            // stay on after the button is tapped.
            PreferenceHelper.Instance.INSTANCE.putBoolean2("IS_AUTO_DOWNLOAD", false);
        }
    }
}
