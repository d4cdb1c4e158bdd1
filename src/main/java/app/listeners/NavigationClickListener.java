/*
 * Runs one of eight click actions chosen by kind: toggling text, delegating back to
 * HistoryActivity or LoginSecondActivity, flipping SlidingBarActivity's bar flag, swapping a
 * ConfirmDialog for a UserListDialog, passing a post history list's URLs to startDownloads,
 * sharing a video history list, or calling openTwitterApp from the home fragment. Each case casts
 * the Object target to the type it expects, so kind and target must be paired correctly. The
 * history cases restore the fragment's refresh state after their work.
 */
package app.listeners;

import app.download.permission.PermissionDownloadActivity;
import app.download.permission.SlidingBarActivity;
import app.download3.TwitterShareHelper;
import app.ui3.ConfirmDialog;
import app.ui3.UserListDialog;
import app.util.IntentHelper;

import android.app.Activity;
import android.view.View;

import com.android.model.DownloadModel;
import com.vallavik.core.common.view.other.ExpandableTextView;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HistoryActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginSecondActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PostFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_VideoFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

// kind selects which of the bundled click actions runs on target.
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Pattern pattern = ExpandableTextView.TAG_PATTERN;
                ((ExpandableTextView) this.target).toggleExpansion();
                return;
            case 1:
                int i = HistoryActivity.DEFAULT_TAB;
                ((HistoryActivity) this.target).onBackPressed();
                return;
            case 2:
                int i2 = LoginSecondActivity.STATE_IDLE;
                ((LoginSecondActivity) this.target).onBackPressed();
                return;
            case 3:
                SlidingBarActivity slidingBarActivity = (SlidingBarActivity) this.target;
                // The flag is flipped first and the new value is passed on, so successive clicks
                // alternate between true and false, starting from the field's current value.
                boolean isAnimating = !slidingBarActivity.isAnimating;
                slidingBarActivity.isAnimating = isAnimating;
                slidingBarActivity.onBarStateChanged(isAnimating);
                return;
            case 4:
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                Activity activity = confirmDialog.activity;
                // If the dialog's activity is no longer alive, nothing happens and the confirm
                // dialog stays. Otherwise the user list dialog is shown before this one is
                // dismissed.
                if (IntentHelper.isActivityAlive(activity)) {
                    new UserListDialog(activity).show();
                    confirmDialog.dismiss();
                    return;
                }
                return;
            case 5:
                History_PostFragment fragment = (History_PostFragment) this.target;
                if (IntentHelper.isActivityAlive(fragment.activity)) {
                    PermissionDownloadActivity activity2 = fragment.activity;
                    List<DownloadModel> list = fragment.items;
                    activity2.getClass();
                    // A null or empty list starts nothing, and null entries are skipped. For
                    // example, three items with one null give two URLs.
                    if (list != null && list.size() > 0) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        for (DownloadModel downloadModel : list) {
                            if (downloadModel != null) {
                                arrayList.add(downloadModel.getUrl());
                            }
                        }
                        activity2.startDownloads(arrayList);
                    }
                }
                // This runs in every branch, including when the activity is gone.
                fragment.restoreRefreshState();
                return;
            case 6:
                History_VideoFragment fragment2 = (History_VideoFragment) this.target;
                // Sharing is handed to TwitterShareHelper with the fragment's activity and its
                // current items. The refresh state is restored afterwards whatever the outcome.
                TwitterShareHelper.shareMultipleItems(fragment2.getActivity(), fragment2.items, true);
                fragment2.restoreRefreshState();
                return;
            default:
                // The target must be a Main_HomeFragment; its activity is passed on as the launch
                // context.
                TwitterShareHelper.openTwitterApp(((Main_HomeFragment) this.target).getActivity());
                return;
        }
    }
}
