/*
 * Multipurpose handler implementing ten listener interfaces for activities, fragments, dialogs and
 * ads. target holds the object each callback acts on and is cast to whatever that callback needs,
 * while kind chooses the branch inside accept and onStatusViewClick. The callbacks remove a video
 * from history, store the logged-in user and recompute login state, and encode session events to
 * bytes. Others open profile or hashtag links, start a single-link download, reset list pages,
 * reload pages, handle toolbar actions and mark ad rewards. Every cast is unchecked, so an
 * instance only works for the callbacks that match the object it was built with.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.FastSaveAdManager;
import app.analytics.BundleRelay;
import app.callback.DownloadResultCallback;
import app.status.EventListener;
import app.download.DownloadDialogManager;
import app.download.DownloadManager;
import app.download.permission.PermissionDownloadActivity;
import app.download.ui.LoginUserAdapter;
import app.download3.DownloadHelper;
import app.download3.TwitterShareHelper;
import app.executor.AppExecutors;
import app.functions.ConsumerCallback;
import app.link.LinkHandler;
import app.link.UrlCheckCallback;
import callbacks.DoneCallback;
import app.purchase.PurchaseManager;
import app.sessions.SessionEventCodec;
import app.sessions.SessionEventLogger;
import app.sessions.SessionEventRecord;
import app.tasks2.PostRunnable;
import app.text.TextCharsets;
import app.transform.ToggleListener;
import app.ui3.SingleActionDialog;
import app.ui3.UserListDialog;
import app.util.IntentHelper;
import app.value.ValueListener;
import com.android.model.DownloadItemModel;
import com.android.model.LoginUserModel;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IUrlLoader;
import com.vallavik.core.common.view.other.ExpandableTextView;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginSecondActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PostFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_VideoFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.view.YypSampleCoverVideo;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.view.YypVideoPlayer;

import java.util.regex.Pattern;

public final class CallbackHandler implements
        Toolbar.OnMenuItemClickListener,
        DownloadResultCallback,
        ConsumerCallback,
        OnUserEarnedRewardListener,
        DoneCallback,
        EventListener,
        SwipeRefreshLayout.OnRefreshListener,
        ToggleListener,
        ExpandableTextView.OnUserOrTagClickListener,
        ValueListener {
    // Selects which of the merged callbacks this instance serves.
    public final int kind;
    /**
     * Object the callbacks act on; with the MainActivity constructor it is the forced URL string,
     * not the activity.
     */
    public final Object target;

    /**
     * The host is not stored: this builds kind 4 with the URL as target, which onConfirm later
     * reads as a String.
     */
    public CallbackHandler(MainActivity host, String forcedUrl) {
        this.kind = 4;
        this.target = forcedUrl;
    }

    public CallbackHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onBundle(Bundle bundle) {
        ((BundleRelay) target).receiver.onBundle(bundle);
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            // Every kind other than 2 lands here and treats the value as an item to drop from the
            // video history list.
            default: {
                DownloadItemModel item = (DownloadItemModel) value;
                History_VideoFragment fragment = (History_VideoFragment) target;
                fragment.getClass();
                // Only video items are looked up; any other item leaves the list unchanged.
                if (!item.isVideo()) {
                    return;
                }
                int pos = fragment.adapter.indexOf(item);
                if (pos != -1) {
                    fragment.adapter.removeAt(pos);
                    // When removing this row empties the adapter, page 1 is loaded again so the
                    // list refills instead of staying blank.
                    if (fragment.adapter.getItemCount() == 0) {
                        fragment.pageNumber = 1;
                        fragment.loadPage();
                    }
                }
                break;
            }
            case 2: {
                LoginUserModel model = (LoginUserModel) value;
                MainActivity activity = (MainActivity) target;
                activity.loginUser = model;
                activity.sendShareText();
                // Login state is true when purchased, and otherwise true only when billing is not
                // ready. For example, unpurchased with billing ready gives false, and unpurchased
                // with billing not ready gives true.
                PurchaseManager manager = PurchaseManager.InstanceHolder.INSTANCE;
                if (manager.purchased) {
                    activity.loggedIn = true;
                } else {
                    activity.loggedIn = !manager.isBillingReady();
                }
                break;
            }
        }
    }

    @Override
    public Object apply(Object value) {
        SessionEventRecord event = (SessionEventRecord) value;
        SessionEventLogger binder = (SessionEventLogger) target;
        binder.getClass();
        SessionEventCodec.INSTANCE.getClass();
        // The record is first encoded to a string, then turned into bytes with
        // TextCharsets.ENCODING, and those bytes are the result.
        String encoded = SessionEventCodec.ENCODER.encode(event);
        Log.d("EventGDTLogger", "Session Event Type: " + event.eventType.name());
        byte[] payload = encoded.getBytes(TextCharsets.ENCODING);
        return payload;
    }

    @Override
    public void onUserOrTagClick(String text, boolean clickedTag) {
        boolean savedMute = YypVideoPlayer.muteEnabled;
        YypSampleCoverVideo player = (YypSampleCoverVideo) target;
        // clickedTag decides whether the same text opens a hashtag page or a user profile.
        if (!clickedTag) {
            TwitterShareHelper.openUserProfile(player.getContext(), text);
        } else {
            TwitterShareHelper.openHashtag(player.getContext(), text);
        }
    }


    @Override
    public void onConfirm() {
        String url = (String) target;
        int reqCode = PermissionDownloadActivity.REQUEST_NONE;
        DownloadDialogManager dm = DownloadDialogManager.DialogManagerHolder.INSTANCE;
        dm.getClass();
        try {
            // The counters and the single-item flag are reset on every confirm, so each single
            // download starts from a fresh dialog state.
            dm.progressDialogCount = 0;
            dm.confirmDialogCount = 0;
            dm.singleItem = true;
            // With no item callback, or when storage is not available, nothing is started and the
            // confirm has no effect.
            if (dm.itemCallback != null) {
                DownloadHelper.DownloadHelperHolder.instance.getClass();
                if (DownloadHelper.checkStorageAvailable()) {
                    LinkHandler handler = dm.itemCallback;
                    handler.getClass();
                    DownloadManager.DownloadManagerHolder.INSTANCE.prepare();
                    UrlCheckCallback cb = new UrlCheckCallback(handler, url);
                    Pattern pattern = TwitterShareHelper.URL_PATTERN;
                    // URL checking runs on the shared executor through PostRunnable kind 2, with a
                    // callback bound to this handler and URL.
                    AppExecutors.AppExecutorsHolder.executor.execute(
                            new PostRunnable(2, url, cb)
                    );
                }
            }
        } catch (Exception e) {
            // Errors are only logged, and the confirm ends quietly.
            e.printStackTrace();
        }
    }

    @Override
    public void onStatusViewClick() {
        switch (kind) {
            default: {
                Main_HomeFragment fragment = (Main_HomeFragment) target;
                // Clearing the page model before resetList makes the home list start again from
                // the first page.
                fragment._downloadPageModel = null;
                fragment.resetList();
                break;
            }
            case 5: {
                UserListDialog dlg = (UserListDialog) target;
                // Page state returns to page 1 with no current page, and the list scrolls to the
                // top before the next request.
                dlg.currentPage = null;
                dlg.pageIndex = 1;
                RecyclerView rv = dlg.listView;
                if (rv != null) rv.scrollToPosition(0);
                // The adapter and a vertical LinearLayoutManager are created only when no adapter
                // exists yet, so later retries reuse them.
                if (dlg.listAdapter == null) {
                    dlg.listAdapter = new LoginUserAdapter();
                    dlg.getContext();
                    dlg.listView.setLayoutManager(new LinearLayoutManager(dlg.getContext(), 1, false));
                    dlg.listView.setAdapter(dlg.listAdapter);
                }
                dlg.requestUserPage();
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        History_PostFragment fragment = (History_PostFragment) target;
        // Paging is reset before loading, so a pull-to-refresh starts again from the first page.
        fragment.resetPaging();
        fragment.loadPage();
    }

    @Override
    public void onResult(boolean z) {
        LoginSecondActivity activity = (LoginSecondActivity) target;
        // The boolean is ignored: the home URL loads whatever the result.
        activity.loadPage(activity.homeUrl);
    }

    public boolean onMenuItemClick(MenuItem menuItem) {
        int flag = LoginActivity.DEFAULT_FLAG;
        LoginActivity activity = (LoginActivity) target;
        activity.getClass();
        // Share opens a dialog only while the activity is alive, and refresh reloads the page only
        // when a URL loader exists. The method returns true for every item, including unrecognized
        // ones, so each click counts as handled.
        if (menuItem.getItemId() == R.id.action_share) {
            if (IntentHelper.isActivityAlive(activity)) {
                activity.dialogShown = true;
                new SingleActionDialog(activity).show();
            }
        } else if (menuItem.getItemId() == R.id.action_refresh) {
            try {
                AgentWeb web = activity.agentWeb;
                if (web != null) {
                    IUrlLoader loader = web.getUrlLoader();
                    if (loader != null) {
                        loader.reload();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public void onUserEarnedReward(RewardItem rewardItem) {
        FastSaveAdManager manager = (FastSaveAdManager) target;
        // The flag is set before the listener runs, so it is already true when onFinished is
        // called.
        manager.rewardPending = true;
        FastSaveAdManager.CompletionListener listener = manager.listener;
        if (listener != null) {
            listener.onFinished();
        }
    }
}
