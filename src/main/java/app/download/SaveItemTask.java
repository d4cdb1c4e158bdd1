/*
 * Runnable that saves one item and then calls finishDownload for its parent download, holding the
 * manager's lock for both steps.
 */
package app.download;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;

public final class SaveItemTask implements Runnable {
    public final DownloadManager manager;
    public final DownloadItemModel item;
    public final DownloadModel download;

    public SaveItemTask(DownloadManager manager, DownloadItemModel item, DownloadModel download) {
        this.manager = manager;
        this.item = item;
        this.download = download;
    }

    @Override
    public void run() {
        DownloadManager manager = this.manager;
        DownloadItemModel item = this.item;
        DownloadModel download = this.download;
        // DownloadTask kind 0 uses the same lock, so item saves never interleave. If the save
        // throws, finishDownload is skipped and the error is only printed.
        synchronized (manager) {
            try {
                item.saveOrUpdate("downloadObjectId=?", item.getDownloadObjectId());
                DownloadManager.finishDownload(download);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
