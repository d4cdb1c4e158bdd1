/*
 * Implements four callbacks, each casting the single stored listener to the type its caller
 * expects. On completion the incognito login page reloads its URL. A long press on a video history
 * row selects that item and enters selection mode. A count shows or hides a dialog's extra view,
 * and a value turns the settings auto download switch on.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Switch;

import com.android.model.DownloadItemModel;

import app.adapter.OnItemLongClickListener;
import app.adapter.QuickAdapter;
import app.func.IntCallback;
import app.func.ValueConsumer;
import app.ui3.MessageDialog;
import app.web.cookie.CookieCallback;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginIncognitoActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_VideoFragment;

/**
 * Shared callback: turns the auto download switch on, starts selection in
 * History_VideoFragment, shows or hides a dialog view, and reloads the login page.
 */
public final class MultiCallbackListener implements ValueConsumer, CookieCallback, IntCallback, OnItemLongClickListener {

    /**
     * Each method casts this to its own expected type, so passing the wrong object throws
     * ClassCastException when that method runs.
     */
    public final View.OnCreateContextMenuListener listener;

    public MultiCallbackListener(View.OnCreateContextMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(boolean ok) {
        LoginIncognitoActivity activity = (LoginIncognitoActivity) listener;
        activity.loadUrl(activity.loginUrl);
    }

    @Override
    public void onItemLongClick(QuickAdapter adapter, View view, int position) {
        History_VideoFragment fragment = (History_VideoFragment) listener;
        // The long-pressed row is marked selected before selection mode starts.
        DownloadItemModel model = (DownloadItemModel) adapter.getItem(position);
        model.setSelected(true);
        fragment.enterSelectionMode();
    }

    @Override
    public void onValue(int count) {
        MessageDialog dialog = (MessageDialog) listener;
        View moreView;
        // The view is shown from two items on.
        if (count >= 2) {
            moreView = dialog.moreView;
            if (moreView == null) {
                return;
            }
        } else {
            moreView = dialog.moreView;
            if (moreView == null) {
                return;
            }
            moreView.setVisibility(8);
            return;
        }
        moreView.setVisibility(0);

    }

    @Override
    public void accept(Object obj) {
        // The string is not used; any call turns the switch on, and a missing switch is skipped.
        String value = (String) obj;
        SettingActivity activity = (SettingActivity) listener;
        Switch autoDownloadSwitch = activity.autoDownloadSwitch;
        if (autoDownloadSwitch != null) {
            autoDownloadSwitch.setChecked(true);
        }
    }
}
