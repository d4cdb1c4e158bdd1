/*
 * Deferred download start that fits the DoneCallback slot PermissionDownloadActivity runs once its
 * permission checks pass. It holds the item, model and resume flag from construction and passes
 * all three to the shared DownloadManager when onDone fires.
 */
package app.download.permission;

import app.download.DownloadManager;

import callbacks.DoneCallback;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;

public final class DownloadStarter implements DoneCallback {
    public final PermissionDownloadActivity owner;
    public final DownloadModel model;
    public final DownloadItemModel item;
    public final boolean resume;

    public DownloadStarter(PermissionDownloadActivity owner, DownloadModel model, DownloadItemModel item, boolean resume) {
        this.owner = owner;
        this.model = model;
        this.item = item;
        this.resume = resume;
    }

    @Override
    public final void onDone() {
        int requestNone = PermissionDownloadActivity.REQUEST_NONE;
        // The manager comes from the holder's static instance, so every DownloadStarter feeds the
        // same DownloadManager.
        DownloadManager manager = DownloadManager.DownloadManagerHolder.instance;
        DownloadModel model = this.model;
        boolean resume = this.resume;
        manager.startDownload(this.item, model, resume);
    }
}
