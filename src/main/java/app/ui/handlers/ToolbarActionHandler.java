/*
 * Implements five callbacks over one untyped target, cast per method. then runs a TaskCallable and
 * returns its handle. onMenuItemClick handles two toolbar items of the incognito login page,
 * either reloading the web view or showing a dialog. onDismiss recomputes the selected items and
 * the count text for the photo history or the recent users screen. onUserOrTagClick opens a
 * profile or hashtag from a tweet list, and onItemLongClick selects a post and enters selection
 * mode.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IUrlLoader;
import com.vallavik.core.common.view.other.ExpandableTextView;

import app.adapter.OnItemLongClickListener;
import app.adapter.QuickAdapter;
import app.ads.DismissCallback;
import app.download.ui.DownloadItemAdapter;
import app.download.ui.TweetListAdapter;
import app.measurement.FormatUtils;
import app.download3.TwitterShareHelper;
import app.tasks.TaskCallable;
import app.tasks.TaskContinuation;
import app.tasks.TaskHandle;
import app.ui3.SingleActionDialog;
import app.util.IntentHelper;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginIncognitoActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PhotoFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PostFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared handler for toolbar menu clicks, selection updates, user/tag clicks,
 * long clicks and a task continuation.
 * In {@link #onDismiss()}, kind 1 updates RecentUserActivity; any other kind updates History_PhotoFragment.
 */
public final class ToolbarActionHandler implements Toolbar.OnMenuItemClickListener, DismissCallback, ExpandableTextView.OnUserOrTagClickListener, OnItemLongClickListener, TaskContinuation {

    /**
     * Read only by onDismiss; the other callbacks rely on target's type alone.
     */
    public final int kind;
    public final Object target;

    public ToolbarActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object then(TaskHandle task) {
        // The call's result is cast to TaskHandle, so the callable must return one.
        return (TaskHandle) ((TaskCallable) target).call();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        LoginIncognitoActivity activity = (LoginIncognitoActivity) target;
        // Only two menu ids are handled; any other returns false, so the click is not consumed.
        // Both handled ids return true even when nothing happened.
        if (item.getItemId() != 2131296567) {
            if (item.getItemId() != 2131296564) {
                return false;
            }
            // The reload is skipped when AgentWeb or its loader is missing, and errors during
            // reload are printed and swallowed.
            try {
                AgentWeb agentWeb = activity.agentWeb;
                if (agentWeb != null) {
                    IUrlLoader urlLoader = agentWeb.getUrlLoader();
                    if (urlLoader != null) {
                        urlLoader.reload();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (IntentHelper.isActivityAlive(activity)) {
            // dialogShowing is set just before the dialog shows, and only while the activity is
            // alive.
            activity.dialogShowing = true;
            new SingleActionDialog(activity).show();
        }
        return true;
    }

    @Override
    public void onDismiss() {
        // default comes first but still covers every kind except 1.
        switch (kind) {
            default:
                History_PhotoFragment fragment = (History_PhotoFragment) target;
                // selectedItems stays null when the adapter is missing, which gives a count of 0.
                List<DownloadItemModel> selectedItems = null;
                DownloadItemAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    selectedItems = adapter.getSelectedItems();
                }
                // The cast requires getSelectedItems to return an ArrayList or null.
                fragment.selectedItems = (ArrayList<DownloadItemModel>) selectedItems;
                int count = 0;
                if (selectedItems != null) {
                    count = selectedItems.size();
                }
                // The status text is only updated while the fragment has its history activity.
                if (fragment.historyActivity != null) {
                    fragment.pagingHelper.setStatusText(fragment.formatCount(count));
                }
                return;

            case 1:
                RecentUserActivity activity = (RecentUserActivity) target;

                ArrayList<DownloadUserModel> selectedUsers = null;
                QuickAdapter userAdapter = activity.userAdapter;
                if (userAdapter != null) {
                    // The selection is rebuilt from scratch by scanning every row for isSelected,
                    // so it reflects the adapter at this moment.
                    ArrayList<DownloadUserModel> selectedList = new ArrayList<>();
                    List<Object> items = userAdapter.data;
                    if (items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            // Every row must be a DownloadUserModel, since each is cast without a
                            // check.
                            DownloadUserModel user = (DownloadUserModel) items.get(i);
                            if (user.isSelected()) {
                                selectedList.add(user);
                            }
                        }
                    }
                    selectedUsers = selectedList;
                }
                // Example: 5 rows with 2 selected store a list of 2 and show the formatted 2; with
                // no adapter, null is stored and 0 is shown.
                activity.selectedUsers = selectedUsers;
                int userCount = 0;
                if (selectedUsers != null) {
                    List<DownloadUserModel> selected = activity.selectedUsers;
                    userCount = selected.size();
                }
                // The count text is only set while the activity is alive.
                if (IntentHelper.isActivityAlive(activity)) {
                    String text = "" + FormatUtils.formatNumber(userCount);
                    activity.getController().setStatusText(text);
                }
                return;
        }
    }

    @Override
    public void onUserOrTagClick(String usernameOrTag, boolean isTag) {
        TweetListAdapter adapter = (TweetListAdapter) target;
        Activity activity = adapter.activity;
        // A missing or finishing host activity makes the click do nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // isTag picks the target: false opens the user profile and true opens the hashtag, both
        // through the adapter's context.
        if (!isTag) {
            TwitterShareHelper.openUserProfile(adapter.getContext(), usernameOrTag);
            return;
        }
        TwitterShareHelper.openHashtag(adapter.getContext(), usernameOrTag);
    }

    @Override
    public void onItemLongClick(QuickAdapter adapter, View view, int position) {
        History_PostFragment fragment = (History_PostFragment) target;
        // The pressed row is marked selected before selection mode starts.
        DownloadModel model = (DownloadModel) adapter.getItem(position);
        model.setSelected(true);
        fragment.enterSelectionMode();
    }

}
