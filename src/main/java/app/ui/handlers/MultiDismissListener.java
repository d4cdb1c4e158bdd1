/*
 * Implements four callbacks over one stored object, which each method casts to its own class.
 * accept unchecks the settings auto download switch. onClosed clears RecentUserActivity's page
 * model, stops refreshing and fetches users again. onComplete reloads the incognito login URL, and
 * onDismiss opens RecentUserActivity from the home fragment through AdConfig.
 */
package app.ui.handlers;

import android.widget.Switch;

import app.ads.AdConfig;
import app.ads.DismissCallback;
import app.func.CloseCallback;
import app.func.ValueConsumer;
import app.web.cookie.CookieCallback;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginIncognitoActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

/**
 * Shared callback: turns the auto download switch off, refreshes RecentUserActivity,
 * reloads the login page and opens RecentUserActivity from the home screen.
 */
public final class MultiDismissListener implements ValueConsumer, CloseCallback, CookieCallback, DismissCallback {

    /**
     * Untyped because its class depends on which callback is used; a mismatch throws
     * ClassCastException in that method.
     */
    public final Object listener;

    public MultiDismissListener(Object listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object obj) {
        // The string is not used; any value unchecks the switch, and a missing switch is skipped.
        String value = (String) obj;
        SettingActivity activity = (SettingActivity) listener;
        Switch autoDownloadSwitch = activity.autoDownloadSwitch;
        if (autoDownloadSwitch != null) {
            autoDownloadSwitch.setChecked(false);
        }
    }

    @Override
    public void onClosed() {
        RecentUserActivity activity = (RecentUserActivity) listener;
        // currentPage is cleared before stopRefreshing and fetchUsers, so the fetch starts without
        // the previous page model.
        activity.currentPage = null;
        activity.stopRefreshing();
        activity.fetchUsers();
    }

    @Override
    public void onComplete(boolean ok) {
        LoginIncognitoActivity activity = (LoginIncognitoActivity) listener;
        // ok is not read; the reload happens whatever its value.
        activity.loadUrl(activity.loginUrl);
    }

    @Override
    public void onDismiss() {
        Main_HomeFragment fragment = (Main_HomeFragment) listener;
        AdConfig.openActivity(fragment.getActivity(), RecentUserActivity.class);
    }

}
