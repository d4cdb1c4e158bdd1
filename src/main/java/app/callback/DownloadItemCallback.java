/*
 * Result callback type whose result is a single DownloadItemModel.
 */
package app.callback;

import com.android.model.DownloadItemModel;

import app.callback.ResultCallback;

public interface DownloadItemCallback extends ResultCallback<DownloadItemModel> {
}
