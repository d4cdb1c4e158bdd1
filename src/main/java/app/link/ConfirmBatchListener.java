/*
 * Confirm-button handler for the batch mobile-data dialog: a click passes the stored URL list to
 * LinkHandler.downloadUrls, then dismisses the dialog it was attached to.
 */
package app.link;

import app.ui.MessageDialog;

import android.view.View;

import java.util.ArrayList;

public final class ConfirmBatchListener implements View.OnClickListener {
    public final LinkHandler handler;
    public final ArrayList urls;
    public final MessageDialog dialog;

    public ConfirmBatchListener(LinkHandler handler, ArrayList urls, MessageDialog dialog) {
        this.handler = handler;
        this.urls = urls;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayList urls = this.urls;
        handler.downloadUrls(urls);
        dialog.dismiss();
    }
}
