/*
 * Click listener for the permission-denied dialog. In mode 0 it opens the system details page for
 * this app's package and then dismisses the dialog; every other mode only dismisses it.
 */
package app.download.permission;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.MessageDialog;

import app.util.IntentHelper;
import app.util.ResourceHelper;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final MessageDialog dialog;

    public SettingsClickListener(MessageDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int requestNone = PermissionDownloadActivity.REQUEST_NONE;
                // Opens this app's system settings page
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The data URI names this app's package, taken from the application context held
                // by ResourceHelper, so the settings screen opens on this app.
                Uri fromParts = Uri.fromParts("package", ResourceHelper.AppContextHolder.resources.appContext.getPackageName(), null);
                intent.setData(fromParts);
                IntentHelper.startIntent(intent);
                // The dialog is dismissed after the intent is handed off, so it does not stay on
                // screen when the user comes back.
                this.dialog.dismiss();
                return;
            default:
                MessageDialog messageDialog = this.dialog;
                messageDialog.dismiss();
                return;
        }
    }
}
