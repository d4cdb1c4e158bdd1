/*
 * Mutable holder of the activity, caches and callbacks shared by the loader tasks. TaskRunner
 * locks on the instance while loading. RecentListUpdater reads activity and fragmentHolder, and
 * UserPageDelivery reads activity and userCallbacks.
 */
package app.download.loader;

import android.app.Activity;

import app.paging.DownloadCacheStore;
import app.paging.PageCacheStore;

import app.ui3.UserListDialog;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

public final class TaskContext {
    public Activity activity;
    public PageCacheStore pageCache;
    public DownloadCacheStore downloadCache;
    public Main_HomeFragment.RecentLoadCallback fragmentHolder;
    public UserListDialog.UserPageCallback resultCallbacks;
    public RecentUserActivity.RecentUserPageListener userCallbacks;
}
