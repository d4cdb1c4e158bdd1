/*
 * Confirm-button handler for the single-link mobile-data dialog: a click opens the stored URL
 * through LinkHandler.openLink, then dismisses the dialog.
 */
package app.link;

import app.ui.MessageDialog;

import android.view.View;

public final class ConfirmDownloadListener implements View.OnClickListener {
    public final LinkHandler handler;
    public final String url;
    /**
     * Passed to openLink unchanged and not otherwise read by this class.
     */
    public final boolean flag;
    public final MessageDialog dialog;

    public ConfirmDownloadListener(LinkHandler handler, String url, boolean flag, MessageDialog dialog) {
        this.handler = handler;
        this.url = url;
        this.flag = flag;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String url = this.url;
        boolean flag = this.flag;
        handler.openLink(url, flag);
        dialog.dismiss();
    }
}
