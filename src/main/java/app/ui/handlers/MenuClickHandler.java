/*
 * Dispatches clicks by kind: back on the recent-user screen, the disclaimer entry of the main
 * popup menu, a delete confirmation for selected history photos, and an ad on the home screen. The
 * owner field uses LifecycleOwner as a common type for every target and is cast back per case.
 */
package app.ui.handlers;

import android.view.View;

import app.download.ui.DeleteConfirmListener;
import app.ui.CheckToggleListener;
import app.ui.MessageDialog;
import app.util.IntentHelper;

import com.android.model.DownloadItemModel;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.dialog.PopMainMenu;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PhotoFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

import java.util.ArrayList;

/**
 * Click listener whose action depends on {@code kind}.
 */
public final class MenuClickHandler implements View.OnClickListener {
    public final int kind;
    public final androidx.lifecycle.LifecycleOwner owner;

    public MenuClickHandler(androidx.lifecycle.LifecycleOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        java.lang.Object obj = owner;
        switch (kind) {
            case 0:
                int i = RecentUserActivity.FIRST_PAGE_INDEX;
                ((RecentUserActivity) obj).onBackPressed();
                return;
            case 1:
                PopMainMenu popMainMenu = (PopMainMenu) obj;
                View.OnClickListener onClickListener = popMainMenu.disclaimerListener;
                // The disclaimer listener is optional; m() is called whether or not it exists.
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                popMainMenu.m();
                return;
            case 2:
                History_PhotoFragment fragment = (History_PhotoFragment) obj;
                // The selected list is read at click time and handed to the delete listener; the
                // confirm dialog only appears while the activity is alive.
                ArrayList<DownloadItemModel> items = fragment.selectedItems;
                if (IntentHelper.isActivityAlive(fragment.getActivity())) {
                    MessageDialog dialog = new MessageDialog(fragment.getActivity());
                    dialog.setTitle(R.string.confirm_delete);
                    dialog.showFooter();
                    // Delete is wired to the negative button and Cancel to the positive one;
                    // DeleteConfirmListener receives the fragment, the dialog and the selection.
                    dialog.setNegativeButton(R.string.delete, new DeleteConfirmListener(fragment, dialog, items, 1));
                    dialog.setPositiveButton(android.R.string.cancel, new CheckToggleListener(dialog, 2));
                    dialog.show();
                }
                // Refresh is re-enabled right after the dialog is shown, before the user answers,
                // and also when no dialog could be shown.
                fragment.enableRefresh();
                return;
            default:
                Main_HomeFragment main_HomeFragment = (Main_HomeFragment) obj;
                app.ads.AdLoader.Holder.instance.show(main_HomeFragment.getActivity(), new MultiDismissListener(main_HomeFragment));
                return;
        }
    }
}
