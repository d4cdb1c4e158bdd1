/*
 * Starts a download of url from MainActivity. A non-blank url leads to a storage-permission
 * request whose CallbackHandler gets the url, and a blank one does nothing.
 */
package app.ui.handlers;

import app.measurement.ValueProvider;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;

public final class OpenUrlRunnable implements Runnable {
    public final MainActivity activity;
    public final String url;

    public OpenUrlRunnable(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.url = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = MainActivity.INITIAL_VALUE;
        MainActivity mainActivity = this.activity;
        String str = this.url;
        if (!ValueProvider.isBlank(str)) {
            mainActivity.requestStoragePermission(new CallbackHandler(mainActivity, str));
        }
    }
}
