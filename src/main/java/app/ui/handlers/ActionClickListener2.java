/*
 * Click handler whose kind picks one of four actions on target: 0 lowers the settings download
 * count, 1 opens the external app from the recent list, 2 forwards to the fragment's top-button
 * callback, and any other value runs the main menu's account listener. The target must be of the
 * type its kind casts to, or onClick throws ClassCastException.
 */
package app.ui.handlers;

import android.view.View;

import app.download.DownloadManager;
import app.download.ui.RecentAdapter;
import app.download3.TwitterShareHelper;
import app.prefs.PreferenceHelper;
import app.util.IntentHelper;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.base.IBaseFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.dialog.PopMainMenu;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SettingActivity settingActivity = (SettingActivity) this.target;
                // Text that isn't an integer makes parseInt throw before anything changes. Worked:
                // "3" becomes 2, while "1" gives 0 and is raised back to 1, so the floor is 1.
                int count = Integer.parseInt(settingActivity.downloadCountText.getText().toString()) - 1;
                Integer newCount = count;
                if (count <= 1) {
                    newCount = 1;
                }

                settingActivity.downloadCountText.setText("" + newCount);
                // The same clamped value goes to the screen, the live download manager and the
                // saved DOWNLOAD_COUNT preference, keeping the three in step. A failed preference
                // write is only printed.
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
            case 1: {
                RecentAdapter recentAdapter = (RecentAdapter) this.target;
                androidx.fragment.app.FragmentActivity activity = recentAdapter.activity;
                // Nothing opens once the activity is gone.
                if (IntentHelper.isActivityAlive(activity)) {
                    TwitterShareHelper.openTwitterApp(activity);
                }

                return;
            }
            case 2: {
                ((IBaseFragment) this.target).onTopButtonClick();
                return;
            }
            default: {
                PopMainMenu popMainMenu = (PopMainMenu) this.target;
                View.OnClickListener listener = popMainMenu.accountManagerListener;
                if (listener != null) {
                    listener.onClick(view);
                }

                // m() runs whether or not an account listener was set.
                popMainMenu.m();
            }
        }
    }
}
