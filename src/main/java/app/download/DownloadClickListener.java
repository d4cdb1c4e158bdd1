/*
 * Click handler for a dialog button: it starts the stored item's download through the manager and
 * then closes the dialog.
 */
package app.download;

import android.view.View;

import app.ui.MessageDialog;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;

public final class DownloadClickListener implements View.OnClickListener {
    public final DownloadManager manager;
    public final DownloadItemModel item;
    public final DownloadModel download;
    public final boolean replaceExisting;
    public final MessageDialog dialog;

    public DownloadClickListener(DownloadManager manager, DownloadItemModel item, DownloadModel download, boolean replaceExisting, MessageDialog dialog) {
        this.manager = manager;
        this.item = item;
        this.download = download;
        this.replaceExisting = replaceExisting;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The last argument is always false here, while replaceExisting comes from the
        // constructor. The download is started before the dialog is dismissed.
        manager.startDownload(item, download, replaceExisting, false);
        dialog.dismiss();
    }
}
