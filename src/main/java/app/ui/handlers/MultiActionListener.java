/*
 * Serves four callback interfaces, and target's type depends on which one the caller uses.
 * onComplete loads the LoginActivity page. onDismiss clears the history badge and opens
 * HistoryActivity from the home fragment. onClosed reloads the photo history. accept removes a
 * deleted item from a list. Only accept reads kind, choosing between the ShowActivity pager and
 * the post history list. target is cast without a check, so it must match the callback and the
 * kind.
 */
package app.ui.handlers;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;

import app.ads.AdConfig;
import app.ads.DismissCallback;
import app.func.CloseCallback;
import app.func.ValueConsumer;
import app.state.AppFlags;
import app.util.IntentHelper;
import app.web.cookie.CookieCallback;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HistoryActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.LoginActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.ShowActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PhotoFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PostFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.view.YypVideoPlayer;

/**
 * Shared callback for several screens.
 * In {@link #accept(Object)}, kind 1 removes an item from ShowActivity;
 * any other kind removes a post from History_PostFragment.
 */
public final class MultiActionListener implements ValueConsumer, CookieCallback, CloseCallback, DismissCallback {

    /**
     * Read only by accept; the other callbacks rely on target alone.
     */
    public final int kind;
    public final Object target;

    public MultiActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onComplete(boolean ok) {
        // ok is not read; the page is loaded whatever its value.
        LoginActivity.loadLoginPage((LoginActivity) target);
    }

    @Override
    public void onDismiss() {
        Main_HomeFragment fragment = (Main_HomeFragment) target;
        // showHistoryBadge is a static field, so resetting it is seen by every reader of AppFlags,
        // not just this fragment.
        if (AppFlags.showHistoryBadge) {
            AppFlags.showHistoryBadge = false;
        }
        fragment.hideHistoryBadge();
        AdConfig.openActivity(fragment.getActivity(), HistoryActivity.class);
    }

    @Override
    public void onClosed() {
        History_PhotoFragment fragment = (History_PhotoFragment) target;
        // The page model is cleared and paging reset first, so the reload starts at page 1.
        fragment.currentPage = null;
        fragment.resetPaging();
        fragment.loadPage();
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 1: {
                ShowActivity activity = (ShowActivity) target;
                activity.getClass();
                DownloadItemModel model = (DownloadItemModel) obj;
                if (model != null) {
                    if (activity.adapter == null) {
                        return;
                    }
                    // A model that is no longer in the adapter gives -1, and the call stops
                    // without touching currentPosition.
                    int position = activity.adapter.getItemPosition(model);
                    if (position == -1) {
                        return;
                    }
                    if (activity.adapter.getItemCount() > 0) {
                        // A video at the removed position is paused before its row goes away; an
                        // error while finding the player is printed, and the removal still goes
                        // on.
                        try {
                            DownloadItemModel item = (DownloadItemModel) activity.adapter.getItem(position);
                            if (item != null && item.isVideo()) {
                                YypVideoPlayer player = (YypVideoPlayer) activity.adapter.getViewByPosition(position, 2131296833);
                                if (player != null) {
                                    player.onVideoPause();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.adapter.removeAt(position);
                        int itemCount = activity.adapter.getItemCount();
                        // Example: with 3 items and currentPosition 2, removing one leaves 2
                        // items, so 2 <= 2 and the position drops to 1.
                        if (itemCount <= activity.currentPosition) {
                            activity.currentPosition -= 1;
                        }
                        // Keep the current position inside the remaining items.
                        activity.currentPosition = Math.max(activity.currentPosition, 0);
                        // The clamp also covers the empty case: with 0 items the upper bound is
                        // max(-1, 0) = 0, so the position becomes 0.
                        activity.currentPosition = Math.min(activity.currentPosition, Math.max(activity.adapter.getItemCount() - 1, 0));
                        activity.refreshCurrentItem();
                        // When this removal took the last item, refreshPending is set on the
                        // adapter and exitPlayer is called.
                        if (activity.adapter.getItemCount() == 0) {
                            activity.adapter.refreshPending = true;
                            activity.exitPlayer();
                        }
                    } else {
                        // An adapter that was already empty gets the same treatment as one emptied
                        // by the removal.
                        activity.adapter.refreshPending = true;
                        activity.exitPlayer();
                    }
                    return;
                }
                return;
            }
            default: {
                History_PostFragment fragment = (History_PostFragment) target;
                DownloadModel download = (DownloadModel) obj;
                // A null download or a missing adapter makes the call a no-op.
                if (download != null && fragment.adapter != null) {
                    int position = fragment.adapter.getItemPosition(download);
                    if (position == -1) {
                        return;
                    }
                    // The download id is dropped from childAdapters as well as from the rows.
                    fragment.adapter.childAdapters.remove(download.getDownloadId());
                    fragment.adapter.removeAt(position);
                    // hasChanges is only set while the host activity is alive.
                    if (IntentHelper.isActivityAlive(fragment.activity)) {
                        fragment.activity.hasChanges = true;
                    }
                    if (fragment.adapter.getItemCount() != 0) {
                        return;
                    }
                    // Once the list is empty, paging restarts at page 1 and loadPage runs, so the
                    // screen asks again from the first page.
                    fragment.pageNumber = 1;
                    fragment.loadPage();
                }
                return;
            }
        }
    }
}
