/*
 * Handles the share dialog buttons. Type 0 sets the IS_SHARED preference, shares a string resource
 * followed by a blank line and AppConstants.storeUrl, and closes the dialog. Any other type only
 * closes it.
 */
package app.ui.handlers;

import android.view.View;

import app.prefs.AppConstants;
import app.prefs.PreferenceHelper;
import app.util.ResourceHelper;
import app.ui.MessageDialog;
import app.util.IntentHelper;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;

public final class ShareDialogClickListener implements View.OnClickListener {
    public final int type;
    public final MessageDialog dialog;

    public ShareDialogClickListener(MessageDialog messageDialog, int i) {
        this.type = i;
        this.dialog = messageDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MessageDialog messageDialog = this.dialog;
        switch (this.type) {
            case 0:
                int i = MainActivity.INITIAL_VALUE;
                // IS_SHARED is written as soon as the button is pressed, before the share call,
                // whatever happens afterwards.
                PreferenceHelper.Instance.INSTANCE.putBoolean("IS_SHARED", true);
                IntentHelper.shareText(ResourceHelper.AppContextHolder.resources.getString(2131755333) + "\n\n" + AppConstants.storeUrl);
                messageDialog.dismiss();
                return;
            default:
                messageDialog.dismiss();
                return;
        }
    }
}
