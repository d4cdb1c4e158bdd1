/*
 * Runs one of six click actions chosen by kind, each on a differently typed target: toggling text,
 * queuing a background task for the selected recent users, dismissing a MessageDialog, saving a
 * rating, sharing a post history list's files or links, or showing a confirm dialog for a video
 * history list. The list-handling cases always finish by resetting the screen's refresh state,
 * through stopRefreshing or restoreRefreshState, even when nothing was done. The second
 * constructor fixes kind 2.
 */
package app.listeners;

import app.analytics.Analytics;
import app.callbacks.PermissionCallback;
import app.ui.handlers.MultiResultHandler;
import app.download.ShareClickListener;
import app.download.permission.PermissionDownloadActivity;
import app.download.task.UserTaskRunnable;
import app.download.ui.DownloadClickListener;
import app.executor.AppExecutors;
import app.files.FileUtils;
import app.util.ResourceHelper;
import common.ToastUtils;
import app.presenter.ItemActionPresenter;
import app.prefs.PreferenceHelper;
import app.download3.TwitterShareHelper;
import app.ui.MessageDialog;
import app.ui3.RatingDialog;
import app.util.IntentHelper;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.vallavik.core.common.view.other.ExpandableTextView;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PostFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_VideoFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

// kind selects which of the bundled click actions runs on target.
public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiActionClickListener(int i, Object obj) {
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
                RecentUserActivity recentUserActivity = (RecentUserActivity) this.target;
                List arrayList = recentUserActivity.selectedUsers;
                // The task is queued only for a non-null, non-empty selection, but stopRefreshing
                // runs either way.
                if (arrayList != null && arrayList.size() > 0) {
                    MultiResultHandler userDataSource = recentUserActivity.userDataSource;
                    ArrayList users = recentUserActivity.selectedUsers;
                    // The presenter is reached through the handler's wrapped field and must be an
                    // ItemActionPresenter. Its view is switched to loading before UserTaskRunnable
                    // with code 2 is queued on the shared executor, so the loading state shows
                    // before the background work starts.
                    ItemActionPresenter presenter = (ItemActionPresenter) userDataSource.wrapped;
                    presenter.view.showLoading();
                    AppExecutors.Holder.INSTANCE.execute(new UserTaskRunnable(2, presenter, users));
                }
                recentUserActivity.stopRefreshing();
                return;
            case 2:
                int i = PermissionDownloadActivity.REQUEST_NONE;
                ((MessageDialog) this.target).dismiss();
                return;
            case 3:
                RatingDialog ratingDialog = (RatingDialog) this.target;
                ratingDialog.getClass();
                // The flag is saved before the stars are checked, so any submit counts as rated.
                // Only an exact 5.0 rating goes on to openInMarket with the app package.
                PreferenceHelper.Instance.INSTANCE.putBoolean2("IS_RETED", true);
                if (ratingDialog.ratingBar.getRating() == 5.0f) {
                    ResourceHelper resourceHelper = ResourceHelper.AppContextHolder.resources;
                    IntentHelper.openInMarket("talredor.twitterdownloader.twittervideodownloader.twittersaver");
                }
                // The toast and the analytics event happen for every rating, not only 5.0.
                ToastUtils.show(2131755349);
                Analytics analytics = Analytics.AnalyticsHolder.INSTANCE;
                // A null tracker skips the event. Any exception from logging is printed and
                // swallowed so the dialog is still dismissed.
                try {
                    if (analytics.tracker != null) {
                        analytics.tracker.logEvent("rate");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ratingDialog.dismiss();
                return;
            case 4:
                History_PostFragment history_PostFragment = (History_PostFragment) this.target;
                FragmentActivity activity = history_PostFragment.getActivity();
                List items = history_PostFragment.items;
                Pattern pattern2 = TwitterShareHelper.URL_PATTERN;
                try {
                    ArrayList uris = new ArrayList();
                    // Each saved file of each item's download entries is turned into a share URI
                    // if it exists on disk; missing files are skipped.
                    if (items != null && items.size() > 0) {
                        Iterator it = items.iterator();
                        while (it.hasNext()) {
                            for (DownloadItemModel downloadItemModel : ((DownloadModel) it.next()).getDownloadItemModels()) {
                                if (FileUtils.exists(downloadItemModel.getSaveFilePath())) {
                                    uris.add(TwitterShareHelper.toShareUri(downloadItemModel.getSaveFilePath()));
                                }
                            }
                        }
                    }
                    // This condition picks the fallback. When items exist but none of their files
                    // do, the item URLs are offered through showMultipleUrlsDialog instead.
                    // Example: two items whose files were deleted give uris size 0 and items size
                    // 2, so the else branch runs. One surviving file gives uris size 1, and the
                    // multi-file chooser is used.
                    if (items == null || uris.size() != 0 || items.size() <= 0) {
                        if (uris.size() > 0) {
                            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            intent.setType("*/*");
                            intent.putExtra(Intent.EXTRA_STREAM, uris);
                            IntentHelper.startActivitySafely(activity, Intent.createChooser(intent, ResourceHelper.AppContextHolder.resources.getString(2131755336)));
                        }
                    } else if (items.size() > 0) {
                        ArrayList urls = new ArrayList();
                        Iterator it2 = items.iterator();
                        while (it2.hasNext()) {
                            DownloadModel downloadModel = (DownloadModel) it2.next();
                            // Null models are skipped, so the URL list can be shorter than items.
                            if (downloadModel != null) {
                                urls.add(downloadModel.getUrl());
                            }
                        }
                        TwitterShareHelper.showMultipleUrlsDialog(activity, urls);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                history_PostFragment.restoreRefreshState();
                return;
            default:
                // Same confirm flow as the post-history default case in DialogActionListener, but
                // for videos. DownloadClickListener with code 1 goes on the negative button and
                // ShareClickListener on the cancel button.
                History_VideoFragment history_VideoFragment = (History_VideoFragment) this.target;
                // The list is captured at click time and passed into the negative-button listener.
                ArrayList downloadList = history_VideoFragment.items;
                if (IntentHelper.isActivityAlive(history_VideoFragment.getActivity())) {
                    MessageDialog messageDialog = new MessageDialog(history_VideoFragment.getActivity());
                    messageDialog.setTitle(2131755144);
                    messageDialog.showFooter();
                    messageDialog.setNegativeButton(
                            2131755143,
                            new DownloadClickListener(history_VideoFragment, messageDialog, downloadList, 1));
                    messageDialog.setPositiveButton(
                            android.R.string.cancel, new ShareClickListener(messageDialog, 1));
                    messageDialog.show();
                }
                history_VideoFragment.restoreRefreshState();
                return;
        }
    }

    /**
     * Fixes kind 2 with the dialog as target, so a click dismisses that dialog.
     */
    public MultiActionClickListener(PermissionCallback permissionCallback, MessageDialog messageDialog) {
        this.kind = 2;
        this.target = messageDialog;
    }
}
