package app.download.tasks;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * One item's running file download: the FileDownloader task, the item it writes and the post it
 * belongs to. Values are read by key from the task's tags ({@link #KEY_ITEM} holds the item);
 * callers use the names get, getExtra and getValue for the same lookup.
 */
public final class DownloadRecord {
    /** Tag key under which the task carries its DownloadItemModel. */
    public static final int KEY_ITEM = 63;
    /** Tag key under which the task carries the DownloadModel of its post. */
    public static final int KEY_MODEL = 64;

    public final BaseDownloadTask task;
    /** When the transfer was handed to the library, in epoch ms. */
    public long startTime;

    public DownloadRecord(BaseDownloadTask task, DownloadItemModel item, DownloadModel model) {
        this.task = task;
        task.setTag(KEY_ITEM, item);
        task.setTag(KEY_MODEL, model);
    }

    public final Object getValue(int key) {
        return task.getTag(key);
    }

    public final Object get(int key) {
        return getValue(key);
    }

    public final Object getExtra(int key) {
        return getValue(key);
    }

    public final DownloadItemModel getItem() {
        return (DownloadItemModel) getValue(KEY_ITEM);
    }

    public final DownloadModel getModel() {
        return (DownloadModel) getValue(KEY_MODEL);
    }

    /** True while the task is queued, connecting or transferring. */
    public final boolean isRunning() {
        return task.isRunning();
    }
}
