/*
 * Routes a click by kind to one of five targets, casting the untyped target to the class that kind
 * expects. Most branches forward straight to a method on the target. The settings branch sets the
 * mobile data switch to the opposite of the stored useMobileData value. The header branch forwards
 * the clicked view to the adapter's header listener. The menu branch runs the popup's setting
 * listener before calling m on the popup.
 */
package app.ui.handlers;

import android.view.View;

import app.download.ui.RecentAdapter;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginIncognitoActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.ShowActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.dialog.PopMainMenu;

/**
 * Click listener shared by several screens.
 * Kind mapping:
 *   0 = LoginIncognitoActivity back
 *   1 = SettingActivity mobile data switch toggle
 *   2 = ShowActivity exit
 *   3 = RecentAdapter header click
 *   other = PopMainMenu item click
 */
public final class MultiClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MultiClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        final Object thisTarget = target;
        switch (kind) {
            case 0: {
                int idleState = LoginIncognitoActivity.STATE_IDLE;
                LoginIncognitoActivity activity = (LoginIncognitoActivity) thisTarget;
                activity.onBackPressed();
                break;
            }
            case 1: {
                SettingActivity activity = (SettingActivity) thisTarget;
                // The new state is the negation of useMobileData, not of the switch's current
                // state, so if the two disagree the switch is set from the field.
                activity.mobileDataSwitch.setChecked(!activity.useMobileData);
                break;
            }
            case 2: {
                int defaultIndex = ShowActivity.defaultIndex;
                ((ShowActivity) thisTarget).exitPlayer();
                break;
            }
            case 3: {
                RecentAdapter adapter = (RecentAdapter) thisTarget;
                // A missing header listener or a null view makes the click a no-op.
                if (adapter.headerClickListener != null) {
                    if (v != null) {
                        adapter.headerClickListener.onClick(v);
                    }
                }
                break;
            }
            default: {
                PopMainMenu menu = (PopMainMenu) thisTarget;
                // The setting listener is optional. The popup is dismissed either way, and only
                // after the listener has run.
                View.OnClickListener listener = menu.settingListener;
                if (listener != null) {
                    listener.onClick(v);
                }
                menu.m();
                break;
            }
        }
    }
}
