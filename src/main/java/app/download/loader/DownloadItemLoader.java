/*
 * Loads one page of finished downloaded items, either videos or non-videos, from the LitePal
 * database and hands it to the UI thread. run() holds the presenter's lock while it counts the
 * matching rows, works out the total page count, fetches 40 rows ordered by the filter's sort
 * type, and then posts a DownloadedObjectPageDelivery after 50 ms, which reports into the
 * presenter's download cache.
 */
package app.download.loader;

import app.util.ResourceHelper;

import com.android.model.DownloadItemModel;
import com.android.model.FilterContentModel;

import java.util.List;

import org.litepal.LitePal;

public final class DownloadItemLoader implements Runnable {
    public final TaskContext presenter;
    public final int page;
    public final boolean isVideo;
    public final FilterContentModel filterModel;

    public DownloadItemLoader(int page, FilterContentModel resource, TaskContext presenter1, boolean b) {
        this.presenter = presenter1;
        this.page = page;
        this.isVideo = b;
        this.filterModel = resource;
    }

    @Override
    public void run() {
        final TaskContext presenter = this.presenter;
        final int pageCount = this.page;
        final boolean isVideo = this.isVideo;
        final FilterContentModel filterModel = this.filterModel;
        synchronized (presenter) {
            final int count = 40;
            // Pages are 1-based: page 1 starts at row 0 and page 3 at row 80.
            int offset = (pageCount - 1) * count;
            int allCount = LitePal.where("isVideo=? and isDownloadFinish=1", isVideo ? "1" : "0").count(DownloadItemModel.class);
            int page = (allCount % count == 0) ? (allCount / count) : (allCount / count + 1);

            List<DownloadItemModel> mObjectsModels = LitePal.where("isVideo=? and isDownloadFinish=1", isVideo ? "1" : "0").limit(count).offset(offset).order(filterModel.getSortType()).find(DownloadItemModel.class);
            ResourceHelper.AppContextHolder.INSTANCE.postDelayed(new DownloadedObjectPageDelivery(presenter, mObjectsModels, page, pageCount), 50L);
        }
    }

}
