/*
 * Runs one of four background jobs chosen by kind: fetching a new title for a download item,
 * working out an item's progress and whether its file exists, pushing a new list into a
 * presenter's view, or checking whether a record with a given id is stored. The progress and
 * lookup jobs do not call their callbacks directly. They wrap each result in a task and hand it to
 * ResourceHelper.AppContextHolder.resources.post.
 */
package app.download.task;

import app.download.CallbackTask;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.presenter.ItemActionPresenter;

import com.android.model.DownloadItemModel;

import app.cache.ToastTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import app.download3.TwitterShareHelper;

import org.litepal.LitePal;

import app.callback.DurationCallback;

import app.progress.DownloadProgressCallback;

import app.callback.DownloadResultCallback;

import app.files.FileUtils;

import app.util.ResourceHelper;

/**
 * Dispatches on kind, and each value expects its own target and payload types. Any kind other than
 * 0 to 3 delivers payload to the callback as a Boolean result.
 */
public final class DownloadTaskRunnable implements Runnable {
    /**
     * Selects the branch in run, and with it the casts applied to target and payload, so a
     * mismatched pair fails with ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DownloadTaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        boolean fileDownloaded;
        switch (kind) {
            case 0:
                ((DownloadItemModel) this.target).fetchNewTitle((DurationCallback) this.payload);
                return;
            case 1:
                DownloadItemModel downloadItem = (DownloadItemModel) this.target;
                DownloadProgressCallback progressCallback = (DownloadProgressCallback) this.payload;
                // The model's own percent is used as is when positive, and the downloader table is
                // consulted only when it is zero or negative.
                int progress = downloadItem.getPrecent();
                if (progress <= 0) {
                    try {
                        // The table is read only if the file downloader's database file already
                        // exists in the app's database directory.
                        File dbFile = ResourceHelper.AppContextHolder.resources.context.getDatabasePath("filedownloader.db");
                        if (dbFile != null && dbFile.exists()) {
                            SQLiteDatabase db = null;
                            Cursor cursor = null;
                            try {
                                // Opening read-only means this lookup never creates or alters the
                                // downloader's data.
                                db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
                                // Appending an empty string turns a null path into the text "null"
                                // instead of passing null as a bind argument.
                                String[] selectionArgs = {downloadItem.getSaveFilePath() + ""};
                                cursor = db.query("filedownloader", new String[]{"sofar", "total"}, "path=?", selectionArgs, null, null, null);
                                // Only the first matching row is read, and with no row the earlier
                                // percent stays.
                                if (cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                    long sofar = cursor.getLong(cursor.getColumnIndex("sofar"));
                                    // Example: sofar 250 and total 1000 give 0.25, which becomes
                                    // 25.
                                    float sofarPercent = (1.0f * sofar) / (1.0f * cursor.getLong(cursor.getColumnIndex("total")));
                                    progress = (int) (sofarPercent * 100.0f);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Each handle is closed only if it was opened, even when the query
                                // threw.
                                if (cursor != null) {
                                    cursor.close();
                                }
                                if (db != null) {
                                    db.close();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                fileDownloaded = false;
                // A negative percent with no table row is clamped, so the callback never sees a
                // value below 0.
                if (progress <= 0) {
                    progress = 0;
                }
                try {
                    // A failing check is logged and leaves the file reported as missing.
                    fileDownloaded = FileUtils.exists(downloadItem.getSaveFilePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ResourceHelper.AppContextHolder.resources.post(new CallbackTask(progressCallback, fileDownloaded, progress));
                return;
            case 2:
                ((ItemActionPresenter) this.target).view.updateItems((ArrayList) this.payload);
                return;
            case 3:
                String downloadObjectId = (String) this.target;
                DownloadResultCallback resultCallback = (DownloadResultCallback) this.payload;
                try {
                    Class<TwitterShareHelper> clazz = TwitterShareHelper.class;
                    // Locking the TwitterShareHelper class object serializes this lookup with any
                    // other code that locks the same class.
                    synchronized (clazz) {
                        fileDownloaded = false;
                        try {
                            // True when at least one DownloadItemModel row has this
                            // downloadObjectId.
                            fileDownloaded = LitePal.where("downloadObjectId=?", downloadObjectId).findFirst(DownloadItemModel.class) != null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ResourceHelper.AppContextHolder.resources.post(new ToastTask(resultCallback, fileDownloaded));
                    return;
                } catch (Exception e2) {
                    // Failures from the lookup or the post are printed and swallowed, so no result
                    // is delivered.
                    e2.printStackTrace();
                    return;
                }
            default:
                DownloadResultCallback callback = (DownloadResultCallback) this.target;
                // A null callback drops the result silently.
                if (callback != null) {
                    callback.onResult((Boolean) this.payload);
                }
                return;
        }
    }
}
