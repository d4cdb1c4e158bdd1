/*
 * Click handler for the settings screen. Kind 0 raises the download count, and any other kind asks
 * the activity, as a PermissionDownloadActivity, to run a ViewActionListener.
 */
package app.ui.handlers;

import android.view.View;

import app.download.DownloadManager;
import app.download.permission.PermissionDownloadActivity;
import app.prefs.PreferenceHelper;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SettingActivity settingActivity = this.activity;
                // Non-numeric text makes parseInt throw. Worked: "11" becomes 12, and "12" gives
                // 13, which is cut back to 12, so the ceiling is 12.
                int count = Integer.parseInt(settingActivity.downloadCountText.getText().toString()) + 1;
                Integer newCount = count;
                if (count >= 12) {
                    newCount = 12;
                }

                settingActivity.downloadCountText.setText("" + newCount);
                // The value is applied to the screen, the download manager and the DOWNLOAD_COUNT
                // preference; a failed write is only printed.
                DownloadManager.Holder.INSTANCE.setMaxDownloadCount(newCount);
                PreferenceHelper preferenceHelper = PreferenceHelper.Instance.INSTANCE;
                int countValue = newCount;
                preferenceHelper.getClass();
                try {
                    preferenceHelper.preferences.edit().putInt("DOWNLOAD_COUNT", countValue).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                int defaultCode = SettingActivity.DEFAULT_CODE2;
                PermissionDownloadActivity permissionActivity = this.activity;
                permissionActivity.getClass();
                // The listener is built around the same activity it is passed to.
                permissionActivity.runAction(new ViewActionListener(permissionActivity));
            }
        }
    }
}
