/*
 * Result callback type whose result is a whole list of DownloadItemModel entries.
 */
package app.callback;

import com.android.model.DownloadItemModel;

import app.callback.ResultCallback;

import java.util.List;

public interface DownloadListCallback extends ResultCallback<List<DownloadItemModel>> {
}
