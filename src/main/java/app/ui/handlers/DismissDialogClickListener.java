/*
 * Closes the MessageDialog it was built with when clicked. Every type value, including unknown
 * ones, takes the same dismiss path, so the type passed in never changes the result.
 */
package app.ui.handlers;

import android.view.View;

import app.ui.MessageDialog;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final int type;
    public final MessageDialog dialog;

    /**
     * The arguments come dialog first, then type, which is the reverse of the listeners here that
     * take (type, target).
     */
    public DismissDialogClickListener(MessageDialog messageDialog, int i) {
        this.type = i;
        this.dialog = messageDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MessageDialog messageDialog = this.dialog;
        switch (this.type) {
            case 0:
                int i = MainActivity.INITIAL_VALUE;
                messageDialog.dismiss();
                return;
            case 1:
                int i2 = SettingActivity.DEFAULT_CODE2;
                messageDialog.dismiss();
                return;
            case 2:
                messageDialog.dismiss();
                return;
            case 3:
                messageDialog.dismiss();
                return;
            default:
                messageDialog.dismiss();
                return;
        }
    }
}
