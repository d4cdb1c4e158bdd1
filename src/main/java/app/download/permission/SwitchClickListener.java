/*
 * Click listener that branches on the code fixed at construction, and each code expects a
 * different target type. Code 0 calls onRefresh on a SlidingBarActivity, and codes 1 and 2 dismiss
 * a ConfirmDialog or a NonCancelableDialog. Code 3 hands a history fragment's items to its
 * activity, and any other code opens the home fragment's main menu. A code paired with the wrong
 * target throws ClassCastException on click.
 */
package app.download.permission;

import android.view.View;

import app.ui3.ConfirmDialog;
import app.ui3.NonCancelableDialog;
import app.util.IntentHelper;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_VideoFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

public final class SwitchClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Typed as View.OnCreateContextMenuListener so activities, dialogs and fragments all fit; the
     * action code decides the real cast.
     */
    public final View.OnCreateContextMenuListener target;

    public SwitchClickListener(View.OnCreateContextMenuListener target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = SlidingBarActivity.DEFAULT_FLAG;
                ((SlidingBarActivity) this.target).onRefresh();
                return;
            case 1:
                ((ConfirmDialog) this.target).dismiss();
                return;
            case 2:
                ((NonCancelableDialog) this.target).dismiss();
                return;
            // Items go to the activity only while it is alive, but restoreRefreshState runs either
            // way.
            case 3:
                History_VideoFragment history_VideoFragment = (History_VideoFragment) this.target;
                if (IntentHelper.isActivityAlive(history_VideoFragment.activity)) {
                    history_VideoFragment.activity.downloadItems(history_VideoFragment.items);
                }
                history_VideoFragment.restoreRefreshState();
                return;
            default:
                Main_HomeFragment main_HomeFragment = (Main_HomeFragment) this.target;
                // The menu is anchored to the fragment's backButton and is skipped when the
                // activity is not alive.
                if (IntentHelper.isActivityAlive(main_HomeFragment.mainActivity)) {
                    main_HomeFragment.mainActivity.showPopMainMenu(main_HomeFragment.backButton);
                    return;
                }
                return;
        }
    }
}
