/*
 * Runs on the executor queued by DialogClickListener3, counts the DownloadUserModel rows through
 * LitePal and posts a StartupRunnable2 with that count to the UI thread.
 */
package app.ui.handlers;

import com.android.model.DownloadUserModel;

import app.util.ResourceHelper;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.StartupActivity;

import org.litepal.LitePal;

/** Counts the saved users and hands the count to StartupRunnable2 on the UI thread. */
public final class UserCountRunnable implements Runnable {
    public final StartupActivity activity;

    public UserCountRunnable(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        StartupActivity activity = this.activity;
        // Synchronizing on the activity means two runs for the same activity count and post one
        // after the other.
        synchronized (activity) {
            int userCount = LitePal.count(DownloadUserModel.class);
            ResourceHelper.Holder.INSTANCE.runOnUiThread(new StartupRunnable2(activity, userCount));
        }
    }
}
