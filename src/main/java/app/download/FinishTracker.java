/*
 * Decides whether a download has finished by comparing the number of finished entries recorded for
 * its id with the number of items it has. When they match, it marks and saves the download.
 */
package app.download;

import com.android.model.DownloadModel;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FinishTracker {
    public volatile ConcurrentHashMap<String, Set<String>> finishedItems;

    /**
     * Returns false when no set is recorded or the set is smaller than the item list. On success
     * the entry is removed first, so a second call for the same id returns false.
     */
    public final boolean tryFinishDownload(DownloadModel downloadModel) {
        Set<String> saved = finishedItems.get(downloadModel.getDownloadId());
        if (saved != null && saved.size() >= downloadModel.getDownloadItemModels().size()) {
            finishedItems.remove(downloadModel.getDownloadId());
            downloadModel.setDownloadFinishCount(downloadModel.getDownloadItemModels().size());
            downloadModel.setDownloadFinish(true);
            downloadModel.saveOrUpdate("downloadId=?", downloadModel.getDownloadId());
            return true;
        }
        return false;
    }

    public static final class FinishTrackerHolder {
        public static final FinishTracker INSTANCE;

        static {
            FinishTracker tracker = new FinishTracker();
            // The field starts null, so this branch always creates the map.
            if (tracker.finishedItems == null) {
                tracker.finishedItems = new ConcurrentHashMap<>();
            }
            INSTANCE = tracker;
        }
    }
}
