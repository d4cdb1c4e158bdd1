package app.callback;

import app.view.BaseView;

import com.android.model.AddDownloadLinkModel;
import com.android.model.DownloadModel;

/**
 * The screen side of one link's download (TwitterDownloadPresenter's view): the link is being
 * looked up (onPrepare), it failed with a code and message (onResult), its model is ready for the
 * item choice (onDownloadComplete), or the lookup is over (onDismiss). The presenter calls these
 * under the names showLoading, showError, showModel and finish.
 */
public interface DownloadCallback extends BaseView {
    void onPrepare(AddDownloadLinkModel linkModel);

    void onResult(int resultCode, String msg, AddDownloadLinkModel linkModel);

    void onDownloadComplete(DownloadModel downloadModel, boolean wifiOnly);

    void onDismiss();

    default void showLoading(AddDownloadLinkModel linkModel) {
        onPrepare(linkModel);
    }

    default void showError(int resultCode, String msg, AddDownloadLinkModel linkModel) {
        onResult(resultCode, msg, linkModel);
    }

    default void showModel(DownloadModel downloadModel, boolean wifiOnly) {
        onDownloadComplete(downloadModel, wifiOnly);
    }

    default void finish() {
        onDismiss();
    }

    @Override
    default void onError(int code, String message) {
        onResult(code, message, null);
    }
}
