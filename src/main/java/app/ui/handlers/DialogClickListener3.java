/*
 * Handles a click in one of two ways chosen by kind. In the policy case it marks the activity as
 * agreed, saves that to preferences, logs an analytics event, queues a UserCountRunnable on the
 * shared executor and closes the dialog. In every other case it asks the adapter to start a
 * download of the item. target and extra are untyped and cast per kind, so whoever builds the
 * listener must pair them with the matching kind.
 */
package app.ui.handlers;

import app.download.ui.TweetListAdapter;

import android.view.View;

import com.android.model.DownloadItemModel;

import app.analytics.Analytics;
import app.executor.AppExecutors;
import app.prefs.PreferenceHelper;
import app.ui3.TwoTextDialog;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.StartupActivity;

/**
 * Click listener with two uses.
 * Kind 0 accepts the policy in StartupActivity; any other kind starts a download from TweetListAdapter.
 */
public final class DialogClickListener3 implements View.OnClickListener {

    /**
     * Only 0 selects the policy branch; every other value, negative ones included, falls to the
     * download branch.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public DialogClickListener3(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                StartupActivity activity = (StartupActivity) target;
                TwoTextDialog dialog = (TwoTextDialog) extra;
                activity.agreedPolicy = true;
                PreferenceHelper.Holder.INSTANCE.putBoolean("IS_AGREE_POLICY", true);
                Analytics analytics = Analytics.AnalyticsHolder.INSTANCE;
                // A failure while logging is printed and ignored, so the user count is still
                // queued and the dialog still dismissed.
                try {
                    if (analytics.tracker != null) {
                        analytics.tracker.logEvent("policy_agree");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The count runs on the executor; UserCountRunnable then posts StartupRunnable2
                // back to the UI thread to continue startup.
                AppExecutors.AppExecutorsHolder.executor.execute(new UserCountRunnable(activity));
                dialog.dismiss();
                break;
            }
            default:
                ((TweetListAdapter) target).startDownload((DownloadItemModel) extra);
                break;
        }
    }
}
