package tasks;

import app.download.permission.PermissionDownloadActivity;
import app.ui.handlers.CallbackHandler;

import callbacks.DoneCallback;

/**
 * Runs once the storage permission is granted for PermissionDownloadActivity.downloadFile: the
 * link goes down the download path of a shared link (CallbackHandler kind 4).
 */
public final class UrlCallback implements DoneCallback {
    public final PermissionDownloadActivity activity;
    public final String url;

    public UrlCallback(PermissionDownloadActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onConfirm() {
        new CallbackHandler(4, url).onConfirm();
    }
}
