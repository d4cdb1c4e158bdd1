/*
 * Main-thread step that packages a page of finished download items into a
 * DownloadedObjectPageModel and reports it to the presenter's downloadCache. It reports error 520
 * for an empty later page and error 510 for an empty first page or zero total pages. Here count is
 * the total page count and page is the requested page, as passed by DownloadItemLoader.
 */
package app.download.loader;

import android.app.Activity;

import com.android.model.DownloadedObjectPageModel;

import java.util.List;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import app.paging.DownloadCacheStore;
import app.util.ResourceHelper;

public final class DownloadedObjectPageDelivery implements Runnable {

    public final TaskContext presenter;
    public final List results;
    public final int count;
    public final int page;

    public DownloadedObjectPageDelivery(TaskContext presenter1, List results, int count, int page) {
        this.presenter = presenter1;
        this.results = results;
        this.count = count;
        this.page = page;
    }

    @Override
    public void run() {
        TaskContext presenter = this.presenter;
        Activity activity = presenter.activity;
        // Nothing is reported once the activity is destroyed, though a null activity still gets
        // delivery.
        if (activity != null && activity.isDestroyed()) {
            return;
        }

        DownloadedObjectPageModel model = new DownloadedObjectPageModel();
        model.setCount(count);
        DownloadCacheStore cacheStore = presenter.downloadCache;
        List results = this.results;

        int page = this.page;
        if (page > 1) {
            if (results == null || results.size() == 0) {
                cacheStore.onError(520, ResourceHelper.AppContextHolder.INSTANCE.getString(R.string.handle_server_error));
                return;
            }
            // next is set only when more pages follow; for example, page 1 of 2 gets it but page 2
            // of 2 does not.
            if (count > page) {
                model.setNext("sdsdf");
            }
            model.setResults(results);
            cacheStore.onSuccess(model);
            return;
        }

        if (results == null || results.size() == 0 || count == 0) {
            cacheStore.onError(510, ResourceHelper.AppContextHolder.INSTANCE.getString(R.string.handle_server_error_two));
            return;
        }

        if (count > page) {
            model.setNext("sdsdf");
        }
        model.setResults(results);
        cacheStore.onSuccess(model);
    }
}
