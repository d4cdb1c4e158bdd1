/*
 * Handles two buttons on MainActivity. Type 0 opens a ThemeDialog seeded with the saved theme
 * name, and any other type asks the activity to show its confirm dialog.
 */
package app.ui.handlers;

import android.view.View;

import app.download.permission.BaseMainActivity;
import app.prefs.PreferenceHelper;
import app.prefs.ThemeDefaults;
import app.theme.ThemeDialog;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;

public final class ThemeClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public ThemeClickListener(MainActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseMainActivity baseMainActivity = this.activity;
        switch (this.type) {
            case 0:
                int i = MainActivity.INITIAL_VALUE;
                // The saved theme comes from the THEME_TYPE preference, falling back to
                // ThemeDefaults.followSystemName when none is stored.
                String string = PreferenceHelper.Instance.INSTANCE.getString("THEME_TYPE", ThemeDefaults.followSystemName);
                ThemeDialog themeDialog = new ThemeDialog(baseMainActivity);
                // The dialog's listener holds the activity as owner and the current theme name as
                // data.
                themeDialog.listener = new AttachMenuListener(baseMainActivity, string);
                themeDialog.show();
                return;
            default:
                int i2 = MainActivity.INITIAL_VALUE;
                baseMainActivity.showConfirmDialog();
                return;
        }
    }
}
