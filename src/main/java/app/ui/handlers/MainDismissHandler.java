/*
 * Adapts one target object to five callback interfaces used by the history, main, video history
 * and home screens. Each callback casts target to a different type, so an instance must only
 * receive the callback that matches what it was built with. The callbacks share no state.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdConfig;
import app.ads.DismissCallback;
import callbacks.DoneCallback;
import app.functions.ConsumerCallback;
import app.status.EventListener;
import app.download3.NotificationHelper;
import app.download3.ServiceIntents;
import app.download.permission.PermissionDownloadActivity;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HistoryActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_VideoFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

/**
 * Shared callback implementation; each callback casts {@code target} to the type it works on.
 */
public final class MainDismissHandler implements ConsumerCallback, O1.b_2.a_2, DoneCallback, EventListener, DismissCallback {
    public final Object target;

    public MainDismissHandler(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object model) {
        int defaultTab = HistoryActivity.DEFAULT_TAB;
        ((HistoryActivity) target).showTabBadge(0);
    }

    /**
     * Delegates to b() on target, cast to the required type.
     */
    @Override
    public Object b() {
        return ((N1.c_2) target).b();
    }

    // Starts the background download service
    @Override
    public void onReady() {
        int requestNone = PermissionDownloadActivity.REQUEST_NONE;
        Context activity = (MainActivity) target;
        // From API 26 the service is started through startServiceCompat, since plain background
        // starts are restricted there; earlier versions call startService directly.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper instance = NotificationHelper.Holder.instance;
            Intent intent = ServiceIntents.fastSaverIntent;
            NotificationHelper.startServiceCompat(activity, intent);
        } else {
            activity.startService(ServiceIntents.fastSaverIntent);
        }
    }

    @Override
    public void onStatusViewClick() {
        History_VideoFragment fragment = (History_VideoFragment) target;
        // The page model is cleared and paging reset before loadPage, so the reload after a
        // status-view click starts fresh instead of continuing the previous paging.
        fragment.pageModel = null;
        fragment.resetPaging();
        fragment.loadPage();
    }

    @Override
    public void onDismiss() {
        Main_HomeFragment fragment = (Main_HomeFragment) target;
        AdConfig adConfig = AdConfig.Holder.instance;
        FragmentActivity activity = fragment.getActivity();
        // Opens RecentUserActivity from the fragment's host activity through
        // AdConfig.startActivity.
        AdConfig.startActivity(activity, RecentUserActivity.class);
    }
}
