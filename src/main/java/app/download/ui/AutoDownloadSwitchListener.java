/*
 * Reacts to the auto-download switch. It stores the new state on the shared RecentAdapter and
 * starts or stops the service behind ServiceIntents.fastSaverIntent. It then persists the flag
 * under "IS_AUTO_DOWNLOAD", which RecentAdapter reads back when it is constructed.
 */
package app.download.ui;

import android.os.Build;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import app.download3.NotificationHelper;
import app.download3.ServiceIntents;
import app.prefs.PreferenceHelper;
import app.util.IntentHelper;
import app.util.ServiceUtils;

/**
 * 自动下载开关事件
 */
public final class AutoDownloadSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public final RecentAdapter adapter;

  public AutoDownloadSwitchListener(RecentAdapter recentAdapter) {
    this.adapter = recentAdapter;
  }

  @Override
  public final void onCheckedChanged(final CompoundButton compoundButton, boolean checked) {
    // The adapter field is written first, so a later rebind of the switch row shows the state the
    // user just chose.
    this.adapter.autoDownloadEnabled = checked;
    boolean autoDownloadEnabled = this.adapter.autoDownloadEnabled;
    FragmentActivity activity = this.adapter.activity;
    try {
      if (autoDownloadEnabled) {
        if (!ServiceUtils.isServiceRunning() && IntentHelper.isActivityAlive(activity)) {
          // On API 26 and above the start goes through NotificationHelper.startServiceCompat;
          // below that a plain startService is used.
          if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper.startServiceCompat(activity, ServiceIntents.fastSaverIntent);
          } else {
            activity.startService(ServiceIntents.fastSaverIntent);
          }
        }
      } else if (ServiceUtils.isServiceRunning() && IntentHelper.isActivityAlive(activity)) {
        activity.stopService(ServiceIntents.fastSaverIntent);
      }
      // The preference is written only when no earlier step threw, since any exception jumps
      // straight to the catch.
      PreferenceHelper.Instance.INSTANCE.putBoolean2("IS_AUTO_DOWNLOAD", autoDownloadEnabled);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
