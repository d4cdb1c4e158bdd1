package app.ui3;

import com.android.model.DownloadModel;

/**
 * The DownloadDialog and its post, handed with the chosen items to DatabaseTask kind 0, which
 * starts the download of those items.
 */
public final class ListSaveTask {
    public final DownloadDialog dialog;
    public final DownloadModel downloadModel;

    public ListSaveTask(DownloadDialog dialog, DownloadModel downloadModel) {
        this.dialog = dialog;
        this.downloadModel = downloadModel;
    }
}
