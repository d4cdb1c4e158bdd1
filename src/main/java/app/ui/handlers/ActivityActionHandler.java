/*
 * One object adapts a single target to several callback interfaces used by the photo and video
 * history lists, the media viewer and the recent-user screen. Each callback casts target to the
 * type it works on, so an instance only works for the callbacks that match what it was built with;
 * any other callback throws ClassCastException. The callbacks do not call one another and share no
 * state beyond target.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callbacks.DoneCallback;
import app.functions.ConsumerCallback;
import app.download3.TimestampCache;
import com.vallavik.core.common.base.AppForeground;
import app.measurement.UploadResultCallback;
import app.ads.DismissCallback;

import com.android.model.DownloadItemModel;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.ShowActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PhotoFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_VideoFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.view.YypVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Shared callback implementation; each callback casts {@code target} to the type it works on.
 */
public final class ActivityActionHandler implements SwipeRefreshLayout.OnRefreshListener, DoneCallback, r3.d_2, ConsumerCallback, DismissCallback, J2.a_2 {
    /**
     * Set once at construction; its runtime type decides which of the callbacks below can be used.
     */
    public final Object target;

    public ActivityActionHandler(Object target) {
        this.target = target;
    }

    /**
     * Runs target as a Runnable on the calling thread and only then builds the return value, so an
     * exception from run propagates instead of a result being returned.
     */
    @Override
    public Object a(J2.i_2 task) {
        ((Runnable) target).run();
        return J2.l_2.d(null);
    }

    // Adds a newly downloaded photo to the photo history list
    @Override
    public void accept(Object item) {
        DownloadItemModel model = (DownloadItemModel) item;
        History_PhotoFragment fragment = (History_PhotoFragment) target;
        // Only photos are taken, and only once the adapter exists and the loading view is not
        // loading; otherwise the item is ignored, not queued.
        if (!model.isVideo() && fragment.adapter != null && !fragment.loadingView.isLoading()) {
            int idx = fragment.adapter.indexOf(model);
            // indexOf returning -1 means the model is not yet listed, so a repeated callback for
            // the same model does not add it twice.
            if (idx == -1) {
                fragment.adapter.add(model);
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.loadingView.showContent();
                // The whole adapter is refreshed only when this add brings the count to exactly 2;
                // at any other count no refresh is called.
                if (fragment.adapter.getItemCount() == 2) {
                    fragment.adapter.refresh();
                }
                fragment.recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    // Starts playback of the video on the current page, resuming from a stored position
    @Override
    public void onReady() {
        ShowActivity activity = (ShowActivity) target;
        int currentPosition = activity.currentPosition;
        // Nothing starts while the app is in the background.
        if (AppForeground.Holder.instance.inBackground) return;

        DownloadItemModel model = (DownloadItemModel) activity.adapter.getItem(currentPosition);
        if (model != null && model.isVideo()) {
            YypVideoPlayer videoPlayer = (YypVideoPlayer) activity.adapter.findViewAt(currentPosition, R.id.q3);
            // A player that is in fullscreen is left alone.
            if (videoPlayer != null && !videoPlayer.isIfCurrentIsFullscreen()) {
                TimestampCache cache = TimestampCache.SingletonHolder.INSTANCE;
                String downloadObjectId = model.getDownloadObjectId();
                ConcurrentHashMap<String, Long> timestamps = cache.timestamps;
                Long stored;
                long saved;
                // A missing map and a missing entry both fall back to -1, the marker for no saved
                // position. For example, a stored 15000 makes playback start at 15000. With no
                // entry, a player already at 8000 restarts from 8000, and one at 0 gets no seek.
                if (timestamps != null && (stored = timestamps.get(downloadObjectId)) != null) {
                    saved = stored;
                } else {
                    saved = -1L;
                }
                if (saved != -1L) {
                    videoPlayer.setSeekOnStart(saved);
                } else {
                    long currentSeek = videoPlayer.getCurrentPositionWhenPlaying();
                    if (currentSeek > 0L) {
                        videoPlayer.setSeekOnStart(currentSeek);
                    }
                }
                videoPlayer.setGSYVideoProgressListener(new MultiDismissListener(model));
                // Playback is started only if the activity was not paused, but the callback below
                // is attached in either case; a failure to start is printed and swallowed.
                if (!activity.wasPaused) {
                    try {
                        videoPlayer.startPlayLogic();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                videoPlayer.setVideoAllCallBack(new UploadResultCallback(activity, videoPlayer, model));
            }
        }
    }

    // Updates the selection count of the video history list
    @Override
    public void onDismiss() {
        History_VideoFragment fragment = (History_VideoFragment) target;
        // A null adapter leaves the fragment's items null and yields a count of 0; the status text
        // is only updated while fragment.activity is set.
        List<DownloadItemModel> selectedItems = fragment.adapter != null ? fragment.adapter.getSelectedItems() : null;
        fragment.items = (ArrayList<DownloadItemModel>) selectedItems;
        int count = (selectedItems != null) ? selectedItems.size() : 0;
        if (fragment.activity != null) {
            fragment.selectionHelper.setStatusText(fragment.formatCount(count));
        }
    }

    /**
     * Paging is reset before fetchUsers so the reload begins at the first page.
     */
    @Override
    public void onRefresh() {
        int firstPage = RecentUserActivity.FIRST_PAGE_INDEX;
        RecentUserActivity activity = (RecentUserActivity) target;
        activity.resetToFirstPage();
        activity.fetchUsers();
    }

    @Override
    public Object g(r3.u_2 container) {
        // Builds the result from five lookups on container; target is cast and used as the key of
        // the Executor lookup, so this callback needs target to be of that key type.
        return new O3.d_2(container.a(Context.class), container.a(m3.e.class).d(), container.f(r3.t_2.a(O3.e.class)), container.c(W3.g_2.class), (Executor) container.b((r3.t_2) target));
    }
}
