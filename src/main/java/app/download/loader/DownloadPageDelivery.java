/*
 * Runs on the main thread to turn a loaded page of download records into a DownloadPageModel and
 * report it to the presenter's page cache. It reports an error code instead when nothing came
 * back. count holds the total number of pages and page holds the one requested.
 */
package app.download.loader;

import android.app.Activity;

import com.android.model.DownloadPageModel;

import java.util.List;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import app.paging.PageCacheStore;
import app.util.ResourceHelper;

public final class DownloadPageDelivery implements Runnable {
    public final TaskContext presenter;
    public final List results;
    public final int count;

    public final int page;

    public DownloadPageDelivery(TaskContext presenter1, List results, int count, int page) {
        this.presenter = presenter1;
        this.results = results;
        this.count = count;
        this.page = page;
    }

    @Override
    public void run() {
        Activity activity = presenter.activity;
        // Results for a destroyed activity are dropped with no callback.
        if (activity != null && activity.isDestroyed()) {
            return;
        }

        DownloadPageModel model = new DownloadPageModel();
        model.setCount(count);
        List results = this.results;
        PageCacheStore cache = presenter.pageCache;

        int page = this.page;
        if (page > 1) {
            // An empty later page gives error 520, while an empty first page or zero total pages
            // gives error 510.
            if (results.size() == 0) {
                cache.onError(520, ResourceHelper.AppContextHolder.INSTANCE.getString(R.string.handle_server_error));
                return;
            }
            // A next marker is set only while pages remain; for example, page 2 of 3 gets one and
            // page 3 of 3 does not.
            if (count > page) {
                model.setNext("sdsdf");
            }
            model.setResults(results);
            cache.onSuccess(model);
            return;
        }

        if (results.size() == 0 || count == 0) {
            cache.onError(510, ResourceHelper.AppContextHolder.INSTANCE.getString(R.string.handle_server_error_two));
            return;
        }
        if (count > page) {
            model.setNext("sdsdf");
        }
        model.setResults(results);
        cache.onSuccess(model);
    }
}
