/*
 * Loads one 40-row page of downloaded-author records whose isDelete column is not 1, ordered by
 * the filter's sort type, under the presenter's lock. It counts the same rows to compute the total
 * page count and posts a UserPageDelivery to the main thread after 50 ms.
 */
package app.download.loader;

import com.android.model.DownloadUserModel;
import com.android.model.FilterContentModel;

import java.util.List;

import org.litepal.LitePal;

import app.util.ResourceHelper;

public final class DownloadUserLoader implements Runnable {
    public final TaskContext presenter;
    public final int page;
    public final FilterContentModel filterModel;

    public DownloadUserLoader(TaskContext presenter1, int page, FilterContentModel resource) {
        this.presenter = presenter1;
        this.page = page;
        this.filterModel = resource;
    }

    @Override
    public void run() {
        TaskContext presenter = this.presenter;
        int pageCount = this.page;
        FilterContentModel filterModel = this.filterModel;
        synchronized (presenter) {
            int count = 40;
            int offset = (pageCount - 1) * count;
            // "isDelete is not 1" also keeps rows whose isDelete is NULL, which a plain "isDelete
            // != 1" would exclude in SQLite.
            int allCount = LitePal.where("isDelete is not 1").count(DownloadUserModel.class);
            int page = (allCount % count == 0) ? (allCount / count) : (allCount / count + 1);
            List<DownloadUserModel> mUserModels = LitePal.where("isDelete is not 1").limit(count).offset(offset).order(filterModel.getSortType()).find(DownloadUserModel.class);
            ResourceHelper.AppContextHolder.INSTANCE.postDelayed(new UserPageDelivery(presenter, mUserModels, page, pageCount), 50L);
        }
    }
}
