/*
 * Gates downloads behind runtime permissions. Each entry point first stores a DoneCallback in
 * pendingCallback and then checks a permission group. If the group is granted, the callback runs
 * at once. If a rationale should be shown, a dialog gets a PermissionCallback that can ask again;
 * otherwise the system prompt is shown directly. onRequestPermissionsResult later runs the same
 * stored callback on a full grant, or shows a denied dialog. Notifications gate batch downloads on
 * API 33+; media (API 33+) or storage permissions gate single downloads.
 */
package app.download.permission;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import android.os.Build;

import app.download.ui.DialogClickListener;
import app.download3.SessionFlagStore;
import app.listeners.ActionClickListener;
import app.listeners.MultiActionClickListener;
import app.ui.MessageDialog;
import app.ui.handlers.ActionCallback;
import app.web.util.LinkOpenType;

import base.BaseActivity;
import callbacks.DoneCallback;

import com.android.model.DownloadItemModel;

import compat.PermissionRequester;
import app.util.IntentHelper;
import app.callbacks.PermissionCallback;
import permissions.PermissionUtils;
import app.util.ResourceHelper;
import tasks.UrlCallback;

import java.util.ArrayList;

public abstract class PermissionDownloadActivity extends BaseActivity {
    public static final int REQUEST_NONE = 0;
    /**
     * Only one callback is pending at a time; each entry point replaces it, so the latest request
     * wins. It is volatile because the grant result can arrive after another thread set it.
     */
    public volatile DoneCallback pendingCallback;

    /**
     * The callback is not cleared after it runs; it stays until the next entry point replaces it.
     */
    public final void runPendingCallback() {
        if (this.pendingCallback != null) {
            this.pendingCallback.onDone();
        }
    }

    public final void downloadFile(String str) {
        // The URL is wrapped in a UrlCallback and sent through the storage/media gate.
        requestStoragePermission(new UrlCallback(this, str));
    }

    public final void startDownloads(ArrayList<String> arrayList) {
        // An empty list, a destroyed activity or a set refreshing flag on the shared
        // SessionFlagStore means nothing is started and pendingCallback is left unchanged.
        if (arrayList.size() > 0 && !isDestroyed()) {
            SessionFlagStore engine = SessionFlagStore.Holder.instance;
            if (!engine.refreshing) {
                // The callback is stored before the check so a later grant result for code 0 can
                // run it.
                this.pendingCallback = new ActionCallback(this, arrayList);
                // Below API 33 there is no notification prompt, so control falls through and runs
                // the callback directly.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (PermissionUtils.hasPermissions(this, PermissionConstants.NOTIFICATION_PERMISSIONS)) {
                        runPendingCallback();
                        return;
                    } else if (PermissionUtils.shouldShowRationale(this, PermissionConstants.NOTIFICATION_PERMISSIONS)) {
                        showRationaleDialog(new PermissionConstants.NotificationPermissionCallback(this), R.string.permission_download_notification);
                        return;
                    } else {
                        PermissionRequester.requestPermissions(this, PermissionConstants.NOTIFICATION_PERMISSIONS, 0);
                        return;
                    }
                }
                if (this.pendingCallback != null) {
                    this.pendingCallback.onDone();
                }
            }
        }
    }

    // Request codes: 0 notifications, 1 storage, 2 media
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class gets the result first.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if (PermissionUtils.allGranted(grantResults)) {
                    runPendingCallback();
                    return;
                }
                // Denied while the system would still show a rationale: the method returns without
                // a dialog, and the next action goes through the rationale path.
                if (PermissionUtils.shouldShowRationale(this, PermissionConstants.NOTIFICATION_PERMISSIONS)) {
                    return;
                }
                // Denied with no rationale available: the user is shown the denied dialog.
                showPermissionDeniedDialog(R.string.permission_download_notification_denied);
                return;
            case 1:
                if (PermissionUtils.allGranted(grantResults)) {
                    runPendingCallback();
                    return;
                } else if (PermissionUtils.shouldShowRationale(this, PermissionConstants.STORAGE_PERMISSIONS)) {
                    return;
                } else {
                    showPermissionDeniedDialog(R.string.permission_download_denied);
                    return;
                }
            case 2:
                if (PermissionUtils.allGranted(grantResults)) {
                    runPendingCallback();
                    return;
                } else if (PermissionUtils.shouldShowRationale(this, PermissionConstants.MEDIA_PERMISSIONS)) {
                    return;
                } else {
                    showPermissionDeniedDialog(R.string.permission_download_denied);
                    return;
                }
            default:
                return;
        }
    }

    public final void downloadItems(ArrayList<DownloadItemModel> items) {
        // A null or empty list does nothing. Null entries are skipped, so [a, null, b] becomes the
        // URLs of a and b.
        if (items != null && items.size() > 0) {
            ArrayList<String> urls = new ArrayList<>();
            for (DownloadItemModel item : items) {
                if (item != null) {
                    urls.add(item.getUrl());
                }
            }
            startDownloads(urls);
        }
    }

    public final boolean hasStoragePermission() {
        // These are the same permissions as in MEDIA_PERMISSIONS and STORAGE_PERMISSIONS, written
        // out as literals.
        if (Build.VERSION.SDK_INT >= 33) {
            return PermissionUtils.hasPermissions(this, "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES");
        }
        return PermissionUtils.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    public final void requestStoragePermission(DoneCallback downloadCallback) {
        // The callback is stored before any branch so that both the direct path and a later grant
        // result run it.
        this.pendingCallback = downloadCallback;
        if (Build.VERSION.SDK_INT >= 33) {
            if (PermissionUtils.hasPermissions(this, PermissionConstants.MEDIA_PERMISSIONS)) {
                runPendingCallback();
                return;
            } else if (PermissionUtils.shouldShowRationale(this, PermissionConstants.MEDIA_PERMISSIONS)) {
                showRationaleDialog(new PermissionConstants.MediaPermissionCallback(this), R.string.permission_download);
                return;
            } else {
                PermissionRequester.requestPermissions(this, PermissionConstants.MEDIA_PERMISSIONS, 2);
                return;
            }
        }
        if (PermissionUtils.hasPermissions(this, PermissionConstants.STORAGE_PERMISSIONS)) {
            runPendingCallback();
        } else if (PermissionUtils.shouldShowRationale(this, PermissionConstants.STORAGE_PERMISSIONS)) {
            showRationaleDialog(new PermissionConstants.StoragePermissionCallback(this), R.string.permission_download);
        } else {
            PermissionRequester.requestPermissions(this, PermissionConstants.STORAGE_PERMISSIONS, 1);
        }
    }

    public final void showPermissionDeniedDialog(int messageRes) {
        if (IntentHelper.isActivityAlive(this)) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setTitle(R.string.permission_not_granted);
            dialog.setHtmlWithLinkType(ResourceHelper.AppContextHolder.resources.getString(messageRes), LinkOpenType.INTERNAL);
            // The positive button shows the system Cancel text and only dismisses, while the
            // negative button shows OK and carries the action.
            dialog.setPositiveButton(android.R.string.cancel, new DismissClickListener2(dialog, 0));
            // If storage/media is missing, OK opens this app's settings page. Otherwise, on API
            // 33+ with notifications missing, OK uses ActionClickListener mode 3. In any other
            // case the dialog has only the Cancel button.
            if (!hasStoragePermission()) {
                dialog.setNegativeButton(android.R.string.ok, new SettingsClickListener(dialog, 0));
            } else {
                boolean showNotificationSettings = (Build.VERSION.SDK_INT >= 33) && !PermissionUtils.hasPermissions(this, "android.permission.POST_NOTIFICATIONS");

                if (showNotificationSettings) {
                    dialog.setNegativeButton(android.R.string.ok, new ActionClickListener(dialog, 3));
                }
            }
            dialog.show();
        }
    }

    public final void showRationaleDialog(PermissionCallback callback, int messageRes) {
        if (IntentHelper.isActivityAlive(this)) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setTitle(R.string.permission_not_granted);
            dialog.setHtmlFromResource(messageRes);
            // Both buttons get the same PermissionCallback, whose request() asks the system again
            // for its group.
            dialog.setPositiveButton(R.string.ok, new MultiActionClickListener(callback, dialog));
            dialog.setNegativeButton(R.string.cancel, new DialogClickListener(2, callback, dialog));
            dialog.show();
        }
    }
}
