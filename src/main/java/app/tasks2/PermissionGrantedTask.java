package app.tasks2;

import app.ui.handlers.CallbackHandler;
import app.util.IntentHelper;

import callbacks.DoneCallback;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;

/**
 * Runs once the storage permission is granted: the link found on start goes down the download
 * path of a shared link (CallbackHandler kind 4), while the screen is alive.
 */
public final class PermissionGrantedTask implements DoneCallback {
    public final MainActivity activity;
    public final String url;

    public PermissionGrantedTask(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onConfirm() {
        if (IntentHelper.isActivityAlive(activity)) {
            new CallbackHandler(activity, url).onConfirm();
        }
    }
}
