/*
 * Handles billing updates, removing a user from the account dialog, an upload tracker reset,
 * selection counting in post history, login results and ad rewards, each casting target to the
 * type it needs. kind only matters in onResult. There, 0 reloads the login activity's home page,
 * and any other value deactivates the current login watcher and re-runs the second login
 * activity's check. The reward path dispatches the batch held by the selection ad manager.
 */
package app.ui.handlers;

import com.android.model.DownloadModel;
import com.android.model.LoginUserModel;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.adapter.BaseListAdapter;
import app.ads.SelectDownloadAdManager;
import app.callback.DownloadResultCallback;
import app.download.DownloadDialogManager;
import app.ads.DismissCallback;
import app.download.permission.PermissionDownloadActivity;
import app.download.task.UserTaskRunnable;
import app.executor.AppExecutors;
import app.functions.ConsumerCallback;
import app.purchase.PurchaseManager;
import app.sync.SyncGuard;
import app.ui3.UserListDialog;
import app.upload.UploadCoordinator;
import app.watch.LoginWatcher;
import app.watch.LoginWatchers;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginSecondActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PostFragment;

import java.util.ArrayList;
import java.util.List;

public final class MultiActionCallback implements
        DownloadResultCallback,
        OnUserEarnedRewardListener,
        SyncGuard.ResultCallback,
        ConsumerCallback,
        DismissCallback {
    // Selects which of the merged callbacks this instance serves.
    public final int kind;
    public final Object target;

    public MultiActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onPurchasesUpdated(com.android.billingclient.api.a_2 result, List list) {
        PurchaseManager manager = (PurchaseManager) target;
        manager.getClass();
        // Purchases are handled only when result.a is 0 and a list came back; any other outcome is
        // ignored.
        if (result.a == 0 && list != null) {
            manager.handlePurchases(list);
        }
    }


    @Override
    public void accept(Object arg) {
        LoginUserModel user = (LoginUserModel) arg;
        UserListDialog dialog = (UserListDialog) target;
        dialog.getClass();
        // A null user, a missing adapter, or a user not in the adapter leaves the dialog
        // unchanged.
        if (user != null) {
            try {
                BaseListAdapter adapter = dialog.listAdapter;
                if (adapter != null) {
                    int pos = adapter.indexOf(user);
                    if (pos != -1) {
                        BaseListAdapter adapter2 = dialog.listAdapter;
                        if (adapter2 != null) {
                            adapter2.removeAt(pos);
                            List<LoginUserModel> list = dialog.listAdapter.data;
                            // If the removed user was the selected one and users remain, the first
                            // remaining user becomes selected and is handed to UserTaskRunnable
                            // kind 1 on the executor. Row 0 is then redrawn.
                            if (list.size() > 0 && user.isSelected()) {
                                LoginUserModel firstNewData = list.get(0);
                                firstNewData.setSelected(true);
                                AppExecutors.AppExecutorsHolder.executor.execute(
                                        new UserTaskRunnable(1, dialog, firstNewData)
                                );
                                dialog.listAdapter.notifyItemChanged(0);
                            }
                            // Removing the last user resets to page 1 and requests users again so
                            // the dialog refills.
                            if (dialog.listAdapter.getItemCount() == 0) {
                                dialog.pageIndex = 1;
                                dialog.requestUserPage();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
            } catch (Exception e) {
                // Errors are only logged, and the dialog keeps its current state.
                e.printStackTrace();
            }
        }
    }

    @Override
    public Object execute() {
        ((UploadCoordinator) target).tracker.reset();
        return null;
    }

    @Override
    public void onDismiss() {
        History_PostFragment fragment = (History_PostFragment) target;
        // resultList stays null when the fragment has no adapter, so fragment.items becomes null
        // and the count shown is 0.
        ArrayList resultList = null;
        if (fragment.adapter != null) {
            resultList = new ArrayList();
            List data = fragment.adapter.data;
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    DownloadModel item = (DownloadModel) fragment.adapter.getItem(i);
                    // Ad rows and unselected rows are skipped. Example: rows [selected, ad,
                    // unselected, selected] give a list of 2 and a count of 2.
                    if (item != null && !item.isAd() && item.isSelected()) {
                        resultList.add(item);
                    }
                }
            }
        }

        fragment.items = resultList;
        int count = 0;
        if (resultList != null) {
            count = resultList.size();
        }
        // The status text only updates while the fragment has an activity, but items is stored
        // either way.
        if (fragment.activity != null) {
            String countText = fragment.formatCount(count);
            fragment.selectionHelper.setStatusText(countText);
        }
    }

    @Override
    public void onResult(boolean z) {
        switch (kind) {
            case 0: {
                LoginActivity activity = (LoginActivity) target;
                activity.loadPage(activity.homeUrl);
                break;
            }
            default: {
                LoginWatcher watcher = LoginWatchers.current;
                if (watcher != null) {
                    // The current watcher, if any, is deactivated before the new check request
                    // goes out.
                    watcher.active = false;
                }
                LoginSecondActivity.sendCheckRequest((LoginSecondActivity) target);
                break;
            }
        }
    }

    @Override
    public void onUserEarnedReward(final RewardItem rewardItem) {
        SelectDownloadAdManager manager = (SelectDownloadAdManager) target;
        Database data = manager.listener;
        // When the manager holds no batch, the reward does nothing.
        if (data != null) {
            int reqCode = PermissionDownloadActivity.REQUEST_NONE;
            DownloadDialogManager dlgManager = DownloadDialogManager.DialogManagerHolder.INSTANCE;
            dlgManager.dispatchDownloads((ArrayList) data.items);
        }
    }
}
