/*
 * Loads download records, either finished or unfinished, attaches each record's author and item
 * rows, and posts the page to the presenter through DownloadPageDelivery. For unfinished records
 * it also checks which item files already exist on disk and records them in the shared
 * FinishTracker. It then drops any record the tracker reports as finished, so the unfinished list
 * shows only work still pending. All database work runs under the presenter's lock, as in the
 * other loaders.
 */
package app.download.loader;

import app.download.FinishTracker;
import app.files.FileUtils;
import app.util.ResourceHelper;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.android.model.FilterContentModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;

public final class DownloadModelLoader implements Runnable {
    public final TaskContext presenter;
    public final FilterContentModel filterModel;
    public final boolean isFinished;
    public final int page;

    public DownloadModelLoader(int page, FilterContentModel resource, TaskContext presenter1, boolean b) {
        this.presenter = presenter1;
        this.filterModel = resource;
        this.isFinished = b;
        this.page = page;
    }

    @Override
    public void run() {
        final TaskContext presenter = this.presenter;
        final FilterContentModel filterModel = this.filterModel;
        final int isFinished = this.isFinished ? 1 : 0;
        final int pageCount = page;
        synchronized (presenter) {
            String sortType = filterModel.getSortType();
            int allCount = LitePal.where("isDownloadFinish=?", String.valueOf(isFinished)).count(DownloadModel.class);
            int count;
            // Finished records are paged 40 at a time. Unfinished records all arrive on one page
            // sized to their total count. 40 is kept when there are none, so the division below
            // never divides by zero.
            if (allCount <= 0 || isFinished != 0) {
                count = 40;
            } else {
                count = allCount;
            }

            int offset = (pageCount - 1) * count;
            // Ceiling division gives the page total; for example, 85 finished rows at 40 per page
            // give 3 pages.
            int page = (allCount % count == 0) ? (allCount / count) : (allCount / count + 1);
            List<DownloadModel> mDownloadModels = LitePal.where("isDownloadFinish=?", String.valueOf(isFinished)).limit(count).offset(offset).order(sortType).find(DownloadModel.class);
            List<DownloadModel> finishList = new ArrayList<>();
            for (DownloadModel downloadModel : mDownloadModels) {
                DownloadUserModel userModel = LitePal.where("autherId=?", "" + downloadModel.getAutherId()).findFirst(DownloadUserModel.class);
                List<DownloadItemModel> mDownloadItemModels = LitePal.where("downloadId=?", "" + downloadModel.getDownloadId()).find(DownloadItemModel.class);

                downloadModel.setDownloadUser(userModel);
                downloadModel.setDownloadItemModels(mDownloadItemModels);

                if (isFinished == 0) {
                    for (DownloadItemModel itemModel : mDownloadItemModels) {
                        if (FileUtils.exists(itemModel.getSaveFilePath())) {
                            FinishTracker tracker = FinishTracker.FinishTrackerHolder.INSTANCE;
                            String downloadId = itemModel.getDownloadId();
                            String downloadObjectId = itemModel.getDownloadObjectId();
                            // The tracker keeps a set of finished object ids for each download id.
                            // A missing set is created here and put back, so later items add to
                            // it.
                            Set<String> set = tracker.finishedItems.get(downloadId);
                            if (set == null) {
                                set = new HashSet<>();
                            }
                            set.add(downloadObjectId);
                            tracker.finishedItems.put(downloadId, set);
                        }
                    }
                    //检查是否下载完成
                    if (FinishTracker.FinishTrackerHolder.INSTANCE.tryFinishDownload(downloadModel)) {
                        finishList.add(downloadModel);
                    }
                }
            }
            //过滤掉完成的,延迟一下,加载未完成的数据
            mDownloadModels.removeAll(finishList);
            // Unfinished results wait 150 ms instead of 50 ms before delivery.
            ResourceHelper.AppContextHolder.INSTANCE.postDelayed(new DownloadPageDelivery(presenter, mDownloadModels, page, pageCount), isFinished != 0 ? 50L : 150L);
        }
    }
}
