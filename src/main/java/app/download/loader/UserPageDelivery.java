/*
 * Hands a page of recent users to the RecentUserActivity listener held in
 * TaskContext.userCallbacks, doing nothing once the activity is destroyed. It wraps the results
 * and total count in a DownloadedUserPageModel and sets its next marker when the count exceeds the
 * page size. It then calls onSuccess, or onError with 520 or 510. The listener must be set before
 * this runs.
 */
package app.download.loader;

import android.app.Activity;

import com.android.model.DownloadedUserPageModel;

import app.util.ResourceHelper;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserActivity;

import java.util.List;

public final class UserPageDelivery implements Runnable {
    public final TaskContext context;
    public final int count;
    public final int pageSize;
    public final List results;

    public UserPageDelivery(TaskContext context, List results, int count, int pageSize) {
        this.context = context;
        this.results = results;
        this.count = count;
        this.pageSize = pageSize;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TaskContext taskContext = this.context;
        Activity activity = taskContext.activity;
        if (activity == null || !activity.isDestroyed()) {
            DownloadedUserPageModel downloadedUserPageModel = new DownloadedUserPageModel();
            downloadedUserPageModel.setCount(this.count);
            RecentUserActivity.RecentUserPageListener recentUserPageListener = taskContext.userCallbacks;
            List results = this.results;
            int pageSize = this.pageSize;
            // With a page size above 1, empty results give error 520; for example, page size 20,
            // count 45 and 20 results set the next marker, while a count of 20 does not.
            if (pageSize > 1) {
                if (results != null && results.size() != 0) {
                    if (this.count > pageSize) {
                        downloadedUserPageModel.setNext("sdsdf");
                    }
                    downloadedUserPageModel.setResults(results);
                    recentUserPageListener.onSuccess(downloadedUserPageModel);
                    return;
                }
                recentUserPageListener.onError(520, ResourceHelper.AppContextHolder.resources.getString(2131755210));
                return;
            }
            // With a page size of 1 or less, empty results or a zero count give error 510, even
            // when results are present.
            if (results == null || results.size() == 0) {
                recentUserPageListener.onError(510, ResourceHelper.AppContextHolder.resources.getString(2131755137));
                return;
            }
            if (this.count != 0) {
                if (this.count > pageSize) {
                    downloadedUserPageModel.setNext("sdsdf");
                }
                downloadedUserPageModel.setResults(results);
                recentUserPageListener.onSuccess(downloadedUserPageModel);
                return;
            }
            recentUserPageListener.onError(510, ResourceHelper.AppContextHolder.resources.getString(2131755137));
        }
    }
}
