/*
 * Button handler for a message dialog. Action 0 records that the user shared, opens a text share,
 * logs an analytics event and closes the dialog. Any other action only closes the dialog.
 */
package app.download;

import android.view.View;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import app.prefs.AppConstants;
import app.prefs.PreferenceHelper;
import app.util.ResourceHelper;
import app.ui.MessageDialog;
import app.util.IntentHelper;
import app.analytics.Analytics;

import com.vallavik.core.common.base.BaseDialog;

public final class ShareClickListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final int action;

    public ShareClickListener(MessageDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // This local variable is the same dialog as the field.
                BaseDialog dialog = this.dialog;
                // The flag is set before the share is launched, so it stays true even if the user
                // backs out of the share screen.
                PreferenceHelper.PreferenceHelperHolder.INSTANCE.putBoolean("IS_SHARED", true);
                ResourceHelper resourceHelper = ResourceHelper.ResourceHelperHolder.INSTANCE;
                // The shared text is the share_txt string, a blank line, then the store URL.
                IntentHelper.shareText(resourceHelper.getString(R.string.share_txt) + "\n\n" + AppConstants.storeUrl);
                Analytics analytics = Analytics.AnalyticsHolder.INSTANCE;
                try {
                    // A missing tracker only skips the event, and tracking errors are printed, so
                    // the dialog is still dismissed.
                    if (analytics.tracker != null) {
                        analytics.tracker.trackEvent("share");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
