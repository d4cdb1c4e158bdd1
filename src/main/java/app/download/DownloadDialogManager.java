/*
 * Shows the dialogs that follow a request for download links. dispatchDownloads resets the
 * per-dispatch state and passes the list to batchCallback. The callback classes answer each stage
 * with a wait dialog, then a progress dialog, a confirm dialog or a toast, and finally the
 * download dialog. Each dialog slot keeps at most one open dialog, because a new one dismisses the
 * old one. The counters and singleItem are shared with ListCallback and are reset only by
 * dispatchDownloads.
 */
package app.download;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import app.callback.DownloadCallback;
import app.download3.DownloadHelper;
import app.download3.LoginUserManager;
import app.executor.AppExecutors;
import base.HostActivity;
import app.link.LinkHandler;
import app.measurement.ValueProvider;
import events.DownloadEventReporter;
import app.util.ResourceHelper;
import common.ToastUtils;
import app.tasks.ExecutorTask;
import app.ui.ProgressDialog;
import app.ui.handlers.MultiCallbackListener;
import app.ui3.ConfirmDialog;
import app.ui3.DownloadDialog;
import app.ui3.MessageDialog;
import app.util.IntentHelper;

import com.android.model.AddDownloadLinkModel;
import com.android.model.DownloadModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class DownloadDialogManager {
    /**
     * True when the last dispatched list held exactly one entry. It starts true before any
     * dispatch, and ListCallback reads it to decide between its own wait dialog and event reports.
     */
    public volatile boolean singleItem = true;
    /**
     * Progress dialogs shown since the last dispatch. Batch results check it, so only the first
     * one appears.
     */
    public volatile int progressDialogCount = 0;
    public volatile int confirmDialogCount = 0;
    public DownloadDialog downloadDialog;
    public ConfirmDialog confirmDialog;
    public MessageDialog progressDialog;

    public LinkHandler itemCallback;
    public LinkHandler batchCallback;

    public DownloadDialogManager() {
        // Field initializers leave both handlers null, so both branches run on every construction.
        // Each callback keeps only a weak reference back to this manager.
        if (itemCallback == null) {
            ItemCallback callback = new ItemCallback();
            callback.owner = new WeakReference<>(this);
            itemCallback = new LinkHandler(callback);
        }
        if (batchCallback == null) {
            ListCallback callback = new ListCallback();
            callback.owner = new WeakReference<>(this);
            batchCallback = new LinkHandler(callback);
        }
    }

    /**
     * Replaces any open progress dialog with a new one, but only while the current activity is
     * alive. With inBatch false it always shows. With inBatch true only the first call after a
     * dispatch shows: three batch results with code 999 give one dialog, because the count is 1
     * after the first.
     */
    public static void showProgressDialog(DownloadDialogManager manager, String msg, boolean inBatch) {
        HostActivity activity = ResourceHelper.getCurrentActivity();
        if (IntentHelper.isActivityAlive(activity) && (!inBatch || manager.progressDialogCount < 1)) {
            if (manager.progressDialog != null) {
                manager.progressDialog.dismiss();
            }
            manager.progressDialog = new MessageDialog(activity);
            if (!ValueProvider.isBlank(msg)) {
                manager.progressDialog.messageView.setText(msg);
            }

            LoginUserManager loginUserManager = LoginUserManager.LoginUserManagerHolder.INSTANCE;
            MultiCallbackListener listener = new MultiCallbackListener(manager.progressDialog);
            // Task kind 4 runs on the shared executor with the login-user manager and a listener
            // wrapping the new dialog, before the dialog is shown.
            AppExecutors.AppExecutorsHolder.INSTANCE.execute(new ExecutorTask(4, loginUserManager, listener));
            manager.progressDialog.show();
            manager.progressDialogCount++;
        }
    }

    /**
     * Follows the same replace-and-count rule as showProgressDialog, using confirmDialogCount, and
     * marks the dialog as opened from a download.
     */
    public static void showConfirmDialog(DownloadDialogManager manager, boolean inBatch) {
        HostActivity activity = ResourceHelper.getCurrentActivity();
        if (IntentHelper.isActivityAlive(activity) && (!inBatch || manager.confirmDialogCount < 1)) {
            if (manager.confirmDialog != null) {
                manager.confirmDialog.dismiss();
            }
            manager.confirmDialog = new ConfirmDialog(activity);
            manager.confirmDialog.fromDownload = true;
            manager.confirmDialog.show();
            manager.confirmDialogCount++;
        }
    }

    /**
     * Replaces any open download dialog with one for the given model and wifi-only flag. Nothing
     * is shown when the activity is gone, and exceptions are printed and ignored.
     */
    public static void showDownloadDialog(DownloadDialogManager manager, DownloadModel downloadModel, boolean wifiOnly) {
        try {
            HostActivity activity = ResourceHelper.getCurrentActivity();
            if (IntentHelper.isActivityAlive(activity)) {
                if (manager.downloadDialog != null) {
                    manager.downloadDialog.dismiss();
                }
                manager.downloadDialog = new DownloadDialog(activity);
                manager.downloadDialog.wifiOnly = wifiOnly;
                manager.downloadDialog.setModel(downloadModel);
                manager.downloadDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the counters first, so the batch limits start over. singleItem is true only for
     * exactly one entry, so an empty list gives false. If storage is unavailable nothing is
     * dispatched, although the reset has already happened.
     */
    public final void dispatchDownloads(ArrayList downloadChunks) {
        try {
            progressDialogCount = 0;
            confirmDialogCount = 0;
            singleItem = downloadChunks.size() == 1;
            if (batchCallback != null && DownloadHelper.checkStorageAvailable()) {
                batchCallback.confirmDownloadUrls(downloadChunks);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback with no batch limits: every result shows its own dialog or toast.
     */
    public static final class ItemCallback implements DownloadCallback {

        public WeakReference<DownloadDialogManager> owner;

        public ProgressDialog waitDialog;

        @Override
        public void onPrepare(AddDownloadLinkModel linkModel) {
            // The owner is not needed here, so the wait dialog appears even after the manager is
            // collected. Any earlier wait dialog is dismissed first, so only one stays open.
            HostActivity activity = ResourceHelper.getCurrentActivity();
            if (activity != null) {
                if (waitDialog != null) {
                    try {
                        waitDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String msg = ResourceHelper.ResourceHelperHolder.INSTANCE.getString(R.string.downloading_file);
                try {
                    waitDialog = IntentHelper.isActivityAlive(activity) ? new ProgressDialog(activity) : null;
                    if (waitDialog != null) {
                        waitDialog.setTitleText(msg);
                        waitDialog.setCancelable(true);
                        waitDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    waitDialog = null;
                }
            }
        }

        @Override
        public void onResult(int resultCode, String msg, AddDownloadLinkModel itemModel) {
            // If the manager has been collected, nothing happens and the wait dialog stays open.
            DownloadDialogManager manager = owner.get();
            if (manager != null) {
                // Code 999 leads to the progress dialog and 10001 to the confirm dialog. Any other
                // code shows msg as a toast.
                if (resultCode == 999) {
                    showProgressDialog(manager, msg, false);
                } else if (resultCode == 10001) {
                    showConfirmDialog(manager, false);
                } else {
                    ToastUtils.showToast(msg);
                }
                if (waitDialog != null) {
                    try {
                        waitDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onDownloadComplete(DownloadModel downloadModel, boolean wifionly) {
            DownloadDialogManager manager = owner.get();
            if (manager != null) {
                showDownloadDialog(manager, downloadModel, wifionly);
            }
        }

        @Override
        public void onDismiss() {
            if (waitDialog != null) {
                try {
                    waitDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Callback used by dispatchDownloads. It reads the owner's singleItem to choose between a wait
     * dialog for one entry and event reports for several. It passes inBatch true, so result
     * dialogs are limited to one of each per dispatch.
     */
    public static final class ListCallback implements DownloadCallback {

        public WeakReference<DownloadDialogManager> owner;
        public ProgressDialog waitDialog;

        @Override
        public void onPrepare(AddDownloadLinkModel linkModel) {
            DownloadDialogManager manager = owner.get();
            if (manager != null) {
                // With several entries, each preparation is reported with event code 100 instead
                // of opening a wait dialog.
                if (!manager.singleItem) {
                    DownloadEventReporter.report(100, linkModel);
                } else {
                    HostActivity activity = ResourceHelper.getCurrentActivity();
                    if (activity != null) {
                        if (waitDialog != null) {
                            try {
                                waitDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        String msg = ResourceHelper.ResourceHelperHolder.INSTANCE.getString(R.string.downloading_file);
                        try {
                            waitDialog = IntentHelper.isActivityAlive(activity) ? new ProgressDialog(activity) : null;
                            if (waitDialog != null) {
                                waitDialog.setTitleText(msg);
                                waitDialog.setCancelable(true);
                                waitDialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            waitDialog = null;
                        }
                    }
                }
            }
        }

        @Override
        public void onResult(int resultCode, String msg, AddDownloadLinkModel itemModel) {
            DownloadDialogManager manager = owner.get();
            if (manager == null) {
                return;
            }
            // With a single entry the wait dialog is closed; with several, event code 101 is
            // reported with the item model.
            if (manager.singleItem) {
                if (waitDialog != null) {
                    try {
                        waitDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                DownloadEventReporter.report(101, itemModel);
            }
            if (resultCode == 999) {
                showProgressDialog(manager, msg, true);
            } else if (resultCode == 10001) {
                showConfirmDialog(manager, true);
            } else {
                ToastUtils.showToast(msg);
            }
        }

        @Override
        public void onDownloadComplete(DownloadModel downloadModel, boolean wifionly) {
            DownloadDialogManager manager = owner.get();
            if (manager != null) {
                showDownloadDialog(manager, downloadModel, wifionly);
            }
        }

        @Override
        public void onDismiss() {
            DownloadDialogManager manager = owner.get();
            // Only the single-entry path opens a wait dialog, so only that path dismisses it.
            if (manager != null && manager.singleItem && waitDialog != null) {
                try {
                    waitDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The manager is built when INSTANCE is first read, because a holder class loads on first use.
     */
    public static final class DialogManagerHolder {
        public static final DownloadDialogManager INSTANCE = new DownloadDialogManager();
    }
}
