package app.download;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;

import androidx.core.app.NotificationManagerCompat;

import app.download.tasks.DownloadRecord;
import app.download.tasks.DownloadTracker;
import app.download.ui.SelectVideoClickListener;
import app.download3.DownloadHelper;
import app.executor.AppExecutors;
import app.measurement.ConnectivityChecker;
import app.prefs.PreferenceHelper;
import app.service.ConnectCallback;
import app.ui.MessageDialog;
import app.util.IntentHelper;
import app.util.ResourceHelper;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

import downloader.DownloadEngine;
import events.DownloadEventReporter;
import notice.NotificationBuilder;

import org.litepal.LitePal;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.StartupActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The download queue. A parsed post is saved (download3.DownloadTask kind 0, event 200) and each of
 * its items is handed to FileDownloader, which writes the file to the item's saveFilePath with at
 * most DOWNLOAD_COUNT transfers at a time. FileDownloader calls back on the main looper; each
 * callback updates the item's state and percent, tells the listeners the screens registered for
 * that item, and saves the row. When every item of a post is written, FinishTracker marks the post
 * finished, event 202 is reported and the finish notification is posted.
 *
 * Item states: 1 queued, 4 transferring, 2 paused, 3 failed, 5 finished (-1 unknown).
 */
public final class DownloadManager {
    /** Default of the DOWNLOAD_COUNT preference. */
    public static final int DEFAULT_DOWNLOAD_COUNT = 5;
    /** Largest parallel count FileDownloader accepts. */
    public static final int MAX_DOWNLOAD_COUNT = 12;

    /** Listeners per download object id, each keyed by the tag of the screen that registered it. */
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, DownloadListener>> listeners = new ConcurrentHashMap<>();
    /** The record of each item with a file download, by download object id. */
    public final ConcurrentHashMap<String, DownloadRecord> records = new ConcurrentHashMap<>();
    /** The same map as {@link #records}, under the names other screens read it by. */
    public final ConcurrentHashMap<String, DownloadRecord> tasks = records;
    public final ConcurrentHashMap<String, DownloadRecord> runningTasks = records;
    /** Links of a batch being parsed (scheme://host/path), filled by LinkHandler. */
    public final ConcurrentHashMap<String, String> urlCache = new ConcurrentHashMap<>();
    /** The download library; null only when it could not be reached. */
    public FileDownloader service;
    /** Set once the download service has been asked to bind. */
    public volatile boolean initialized;
    public volatile int maxDownloadCount = DEFAULT_DOWNLOAD_COUNT;

    public DownloadManager() {
        maxDownloadCount = readDownloadCount();
        try {
            DownloadEngine.commit(maxDownloadCount);
            service = FileDownloader.getImpl();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int readDownloadCount() {
        int count = DEFAULT_DOWNLOAD_COUNT;
        try {
            count = PreferenceHelper.Instance.INSTANCE.preferences.getInt("DOWNLOAD_COUNT", DEFAULT_DOWNLOAD_COUNT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clampCount(count);
    }

    public static int clampCount(int count) {
        if (count < 1) {
            return 1;
        }
        return Math.min(count, MAX_DOWNLOAD_COUNT);
    }

    /**
     * Binds the download service ahead of a download, once.
     */
    public final void prepare() {
        if (service != null && !initialized) {
            DownloadTracker tracker = DownloadTracker.Holder.INSTANCE;
            if (!tracker.service.isConnected()) {
                tracker.connect(ConnectCallback.INSTANCE);
            }
            initialized = true;
        }
    }

    /**
     * Sets how many files download at the same time. The service takes it only while bound; a
     * later bind applies it through ConnectCallback.
     */
    public final void setMaxDownloadCount(Integer count) {
        maxDownloadCount = clampCount(count);
        if (service != null && service.isServiceConnected()) {
            service.setMaxNetworkThreadCount(maxDownloadCount);
        }
    }

    /** Reads DOWNLOAD_COUNT again and applies it. */
    public final void refresh() {
        setMaxDownloadCount(readDownloadCount());
    }

    // ------------------------------------------------------------------ listeners

    public final void registerListener(String downloadObjectId, String tag, DownloadListener listener) {
        if (downloadObjectId == null || tag == null || listener == null) {
            return;
        }
        ConcurrentHashMap<String, DownloadListener> map = listeners.get(downloadObjectId);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            ConcurrentHashMap<String, DownloadListener> previous = listeners.putIfAbsent(downloadObjectId, map);
            if (previous != null) {
                map = previous;
            }
        }
        map.put(tag, listener);
    }

    public final void addListener(String downloadObjectId, String tag, DownloadListener listener) {
        registerListener(downloadObjectId, tag, listener);
    }

    /** The listeners registered for one item, as a copy. */
    public final List<DownloadListener> listenersOf(DownloadItemModel item) {
        ArrayList<DownloadListener> result = new ArrayList<>();
        if (item != null && item.getDownloadObjectId() != null) {
            ConcurrentHashMap<String, DownloadListener> map = listeners.get(item.getDownloadObjectId());
            if (map != null) {
                result.addAll(map.values());
            }
        }
        return result;
    }

    // ------------------------------------------------------------------ starting

    /**
     * Saves the post, its user and its items, then starts every item. wifiOnly makes the items
     * wait for Wi-Fi.
     */
    public final void enqueue(DownloadModel model, boolean wifiOnly) {
        if (model == null) {
            return;
        }
        prepare();
        DownloadHelper helper = DownloadHelper.DownloadHelperHolder.instance;
        AppExecutors.AppExecutorsHolder.INSTANCE.execute(() -> {
            new app.download3.DownloadTask(0, helper, model).run();
            ResourceHelper.AppContextHolder.INSTANCE.post(() -> startItems(model, wifiOnly));
        });
    }

    /** The items picked in the download dialog: saved and started like {@link #enqueue}. */
    public final void startDownload(DownloadModel model, boolean wifiOnly) {
        enqueue(model, wifiOnly);
    }

    /**
     * Starts the items of a post that are not finished yet; with checkMobileData the user is asked
     * first when downloads over mobile data are turned off.
     */
    public final void continueDownload(DownloadModel model, boolean checkMobileData) {
        if (model == null) {
            return;
        }
        if (checkMobileData && mobileDataBlocked()) {
            Activity activity = ResourceHelper.getTopActivity();
            if (IntentHelper.isActivityAlive(activity)) {
                MessageDialog dialog = newMobileDataDialog(activity);
                dialog.setPositiveButton(2131755128, new SelectVideoClickListener(this, model, dialog, 2));
                dialog.show();
            }
            return;
        }
        prepare();
        startItems(model, false);
    }

    public final void startDownload(DownloadItemModel item) {
        startDownload(item, null, false);
    }

    public final void openFile(DownloadItemModel item) {
        startDownload(item);
    }

    public final void download(DownloadItemModel item, DownloadModel model, boolean forceReDownload) {
        startDownload(item, model, forceReDownload);
    }

    public final void startDownload(DownloadItemModel item, DownloadModel model, boolean forceReDownload) {
        startDownload(item, model, forceReDownload, true);
    }

    /**
     * Starts one item. A null model is read from the database. With checkMobileData the user is
     * asked first when downloads over mobile data are turned off; the dialog's button calls back
     * here without the check (DownloadClickListener).
     */
    public final void startDownload(DownloadItemModel item, DownloadModel model, boolean forceReDownload, boolean checkMobileData) {
        if (item == null) {
            return;
        }
        if (checkMobileData && mobileDataBlocked()) {
            Activity activity = ResourceHelper.getTopActivity();
            if (IntentHelper.isActivityAlive(activity)) {
                MessageDialog dialog = newMobileDataDialog(activity);
                dialog.setPositiveButton(2131755128, new DownloadClickListener(this, item, model, forceReDownload, dialog));
                dialog.show();
            }
            return;
        }
        prepare();
        if (model != null) {
            start(item, model, forceReDownload, false);
            return;
        }
        // The post is looked up off the main thread, then the item starts on it.
        AppExecutors.AppExecutorsHolder.INSTANCE.execute(() -> {
            DownloadModel found = loadModel(item);
            ResourceHelper.AppContextHolder.INSTANCE.post(() -> start(item, found, forceReDownload, false));
        });
    }

    public static boolean mobileDataBlocked() {
        return ConnectivityChecker.isMobileData()
                && !PreferenceHelper.Instance.INSTANCE.getBoolean("IS_USE_MOBILE_DATA", true);
    }

    public static MessageDialog newMobileDataDialog(Activity activity) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle(2131755294);
        dialog.setHtmlFromResource(2131755230);
        dialog.setNegativeButton(android.R.string.cancel, v -> dialog.dismiss());
        return dialog;
    }

    /**
     * The post of an item with all of its items, read from the database; null when it is not
     * saved.
     */
    public static DownloadModel loadModel(DownloadItemModel item) {
        try {
            DownloadModel model = LitePal.where("downloadId=?", item.getDownloadId()).findFirst(DownloadModel.class);
            if (model != null) {
                List<DownloadItemModel> items = LitePal.where("downloadId=?", item.getDownloadId()).find(DownloadItemModel.class);
                ArrayList<DownloadItemModel> list = new ArrayList<>();
                for (DownloadItemModel saved : items) {
                    // The caller's instance stands for its own row, so its state changes reach
                    // the screen that holds it.
                    list.add(saved.getDownloadObjectId() != null && saved.getDownloadObjectId().equals(item.getDownloadObjectId()) ? item : saved);
                }
                model.setDownloadItemModels(list);
            }
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Starts every item of the post that has no finished file. */
    public final void startItems(DownloadModel model, boolean wifiOnly) {
        List<DownloadItemModel> items = model.getDownloadItemModels();
        if (items == null) {
            return;
        }
        for (DownloadItemModel item : new ArrayList<>(items)) {
            if (item != null) {
                start(item, model, false, wifiOnly);
            }
        }
    }

    /**
     * Hands one item to FileDownloader. An item whose file is already complete is only counted as
     * finished; a running one is left alone.
     */
    public final void start(DownloadItemModel item, DownloadModel model, boolean forceReDownload, boolean wifiOnly) {
        String id = item.getDownloadObjectId();
        String path = item.getSaveFilePath();
        if (id == null || path == null || item.getLink() == null || service == null) {
            return;
        }
        DownloadRecord running = records.get(id);
        if (running != null && running.isRunning()) {
            return;
        }
        if (!forceReDownload && item.isDownloadFinish() && new File(path).isFile()) {
            item.setDownloadState(5);
            item.setPrecent(100);
            markFinished(item, model);
            return;
        }
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            DownloadHelper.ensureDirectory(parent.getAbsolutePath());
        }
        item.setRemove(false);
        item.setDownloadFinish(false);
        item.setDownloadState(1);
        BaseDownloadTask task = service.create(item.getLink())
                .setPath(path)
                .setForceReDownload(forceReDownload)
                .setWifiRequired(wifiOnly)
                .setAutoRetryTimes(1)
                .setCallbackProgressMinInterval(500)
                .setListener(new TaskListener(this));
        DownloadRecord record = new DownloadRecord(task, item, model);
        record.startTime = System.currentTimeMillis();
        records.put(id, record);
        task.start();
    }

    // ------------------------------------------------------------------ stopping

    /** Pauses an item's transfer; the item shows as paused (state 2). */
    public final void deleteItem(DownloadItemModel item) {
        if (item == null || item.getDownloadObjectId() == null) {
            return;
        }
        DownloadRecord record = records.get(item.getDownloadObjectId());
        if (record != null && record.isRunning()) {
            record.task.pause();
        }
        if (record != null && item.getDownloadState() != 5) {
            item.setDownloadState(2);
        }
    }

    public final void update(DownloadItemModel item) {
        deleteItem(item);
    }

    /** Stops an item that is being removed from the history and forgets its transfer. */
    public final void removeItem(DownloadItemModel item) {
        deleteItem(item);
        if (item != null && item.getDownloadObjectId() != null) {
            records.remove(item.getDownloadObjectId());
        }
    }

    // ------------------------------------------------------------------ status

    /**
     * Bytes written of the total for a transferring item, e.g. "1.2 MB/4.0 MB"; blank when the
     * item has no transfer.
     */
    public final String getStatusText(DownloadItemModel item) {
        if (item == null || item.getDownloadObjectId() == null) {
            return "";
        }
        DownloadRecord record = records.get(item.getDownloadObjectId());
        if (record == null) {
            return "";
        }
        long total = record.task.getLargeFileTotalBytes();
        if (total <= 0) {
            return "";
        }
        Context context = ResourceHelper.AppContextHolder.INSTANCE.context;
        return Formatter.formatFileSize(context, record.task.getLargeFileSoFarBytes()) + "/" + Formatter.formatFileSize(context, total);
    }

    // ------------------------------------------------------------------ finishing

    /** Counts the item as written for its post and saves the row; the post check follows. */
    public final void markFinished(DownloadItemModel item, DownloadModel model) {
        if (model != null && model.getDownloadId() != null) {
            Set<String> keys = FinishTracker.FinishTrackerHolder.INSTANCE.finishedItems
                    .computeIfAbsent(model.getDownloadId(), k -> ConcurrentHashMap.newKeySet());
            keys.add(item.getDownloadObjectId());
        }
        AppExecutors.AppExecutorsHolder.INSTANCE.execute(new SaveItemTask(this, item, model));
    }

    /**
     * Once every item of the post is written: the post is saved as finished, event 202 is
     * reported and the finish notification is posted.
     */
    public static void finishDownload(DownloadModel download) {
        if (download == null || download.getDownloadItemModels() == null) {
            return;
        }
        if (FinishTracker.FinishTrackerHolder.INSTANCE.tryFinishDownload(download)) {
            DownloadEventReporter.report(202, download);
            showFinishNotification(download);
        }
    }

    /** Posts the "download finished" notification of a post on CHANNEL_DOWNLOAD_FINISH_ID. */
    public static void showFinishNotification(DownloadModel download) {
        try {
            Context context = ResourceHelper.AppContextHolder.INSTANCE.context;
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            if (!manager.areNotificationsEnabled()) {
                return;
            }
            Intent intent = new Intent(context, StartupActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 1005, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationBuilder builder = new NotificationBuilder(context, "CHANNEL_DOWNLOAD_FINISH_ID");
            builder.contentTitle = NotificationBuilder.limitText(context.getString(R.string.notify_channel_finish_download));
            builder.contentText = NotificationBuilder.limitText(download.getTitle());
            builder.contentIntent = contentIntent;
            builder.notification.icon = 2131165369;
            builder.addFlag(Notification.FLAG_AUTO_CANCEL);
            manager.notify(download.getDownloadId().hashCode(), builder.build());
        } catch (Exception e) {
            // A missing notification permission or channel only loses the notice.
            e.printStackTrace();
        }
    }

    // ------------------------------------------------------------------ library callbacks

    /**
     * FileDownloader's callbacks for one item, delivered on the main looper. Each updates the
     * item and tells the item's listeners.
     */
    public static final class TaskListener extends FileDownloadLargeFileListener {
        public final DownloadManager manager;

        public TaskListener(DownloadManager manager) {
            this.manager = manager;
        }

        public final DownloadRecord recordOf(BaseDownloadTask task) {
            DownloadItemModel item = (DownloadItemModel) task.getTag(DownloadRecord.KEY_ITEM);
            if (item == null) {
                return null;
            }
            DownloadRecord record = manager.records.get(item.getDownloadObjectId());
            if (record == null || record.task != task) {
                // A task that was removed still reports to the screens, through a record of its own.
                record = new DownloadRecord(task, item, (DownloadModel) task.getTag(DownloadRecord.KEY_MODEL));
            }
            return record;
        }

        @Override
        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            DownloadRecord record = recordOf(task);
            if (record == null) {
                return;
            }
            record.getItem().setDownloadState(1);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
            DownloadRecord record = recordOf(task);
            if (record != null && totalBytes > 0) {
                record.getItem().setFileSize(totalBytes);
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            DownloadRecord record = recordOf(task);
            if (record == null) {
                return;
            }
            DownloadItemModel item = record.getItem();
            item.setDownloadState(4);
            if (totalBytes > 0) {
                item.setPrecent((int) (soFarBytes * 100L / totalBytes));
            }
            for (DownloadListener listener : manager.listenersOf(item)) {
                listener.onProgress(record, totalBytes, soFarBytes);
                listener.onSpeedUpdate(record, task.getSpeed() * 1024L, 1L);
            }
        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, long soFarBytes) {
            DownloadRecord record = recordOf(task);
            if (record == null) {
                return;
            }
            record.getItem().setDownloadState(4);
            for (DownloadListener listener : manager.listenersOf(record.getItem())) {
                listener.onRetry(record, retryingTimes, task.getAutoRetryTimes());
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            DownloadRecord record = recordOf(task);
            if (record == null) {
                return;
            }
            DownloadItemModel item = record.getItem();
            manager.records.remove(item.getDownloadObjectId(), record);
            long total = task.getLargeFileTotalBytes();
            if (total > 0) {
                item.setFileSize(total);
            }
            item.setPrecent(100);
            item.setDownloadState(5);
            item.setDownloadFinish(true);
            manager.markFinished(item, record.getModel());
            DownloadEventReporter.report(203, item);
            for (DownloadListener listener : manager.listenersOf(item)) {
                listener.onSuccess(record, task.getTargetFilePath(), true, total, System.currentTimeMillis() - record.startTime);
                listener.onFinish(record);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            DownloadRecord record = recordOf(task);
            if (record == null) {
                return;
            }
            DownloadItemModel item = record.getItem();
            item.setDownloadState(2);
            if (totalBytes > 0) {
                item.setPrecent((int) (soFarBytes * 100L / totalBytes));
            }
            if (!item.isRemove()) {
                AppExecutors.AppExecutorsHolder.INSTANCE.execute(new DownloadTask(0, manager, item));
            }
            for (DownloadListener listener : manager.listenersOf(item)) {
                listener.onCancel(record);
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            DownloadRecord record = recordOf(task);
            if (record == null) {
                return;
            }
            DownloadItemModel item = record.getItem();
            manager.records.remove(item.getDownloadObjectId(), record);
            item.setDownloadState(3);
            if (!item.isRemove()) {
                AppExecutors.AppExecutorsHolder.INSTANCE.execute(new DownloadTask(0, manager, item));
            }
            for (DownloadListener listener : manager.listenersOf(item)) {
                listener.onError(record, e);
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            // The same file is already being written by another task: that task reports.
        }
    }

    // ------------------------------------------------------------------ holders

    public static final class DownloadManagerHolder {
        public static final DownloadManager INSTANCE = new DownloadManager();
        public static final DownloadManager instance = INSTANCE;
    }

    public static final class Holder {
        public static final DownloadManager INSTANCE = DownloadManagerHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final DownloadManager instance = DownloadManagerHolder.INSTANCE;
    }
}
