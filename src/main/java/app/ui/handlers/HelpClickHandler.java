/*
 * Dispatches clicks by kind to five actions: back on the help screen, opening the user list from
 * the user menu, downloading selected history photos, showing an ad from the home screen, and back
 * in the web view. The listener field is typed as OnCreateContextMenuListener because activities,
 * fragments and dialogs all implement that interface; each case casts it back.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;

import app.ads.AdLoader;
import app.ui3.UserListDialog;
import dialogs.UserMenuDialog;
import app.util.IntentHelper;

import com.vallavik.core.common.base.activity.WebViewActivity;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HelpActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PhotoFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

/**
 * Click listener whose action depends on {@code kind}.
 */
public final class HelpClickHandler implements View.OnClickListener {
    public final int kind;
    public final View.OnCreateContextMenuListener listener;

    public HelpClickHandler(View.OnCreateContextMenuListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        View.OnCreateContextMenuListener listener = this.listener;
        switch (this.kind) {
            case 0:
                int i = HelpActivity.INITIAL_PAGE;
                ((HelpActivity) listener).onBackPressed();
                return;
            case 1:
                UserMenuDialog dialog = (UserMenuDialog) listener;
                Activity activity = dialog.activity;
                // The user list is shown first and the menu dismissed after it; nothing happens if
                // the activity is not alive.
                if (IntentHelper.isActivityAlive(activity)) {
                    new UserListDialog(activity).show();
                    dialog.dismiss();
                    return;
                }
                return;
            case 2:
                History_PhotoFragment fragment = (History_PhotoFragment) listener;
                if (IntentHelper.isActivityAlive(fragment.historyActivity)) {
                    fragment.historyActivity.downloadItems(fragment.selectedItems);
                }
                // Refresh is re-enabled whether or not the download was started.
                fragment.enableRefresh();
                return;
            case 3:
                Main_HomeFragment fragment2 = (Main_HomeFragment) listener;
                AdLoader.Holder.instance.show(fragment2.getActivity(), new MultiActionListener(4, fragment2));
                return;
            default:
                int i2 = WebViewActivity.DEFAULT_FLAG;
                ((WebViewActivity) listener).onBackPressed();
                return;
        }
    }
}
