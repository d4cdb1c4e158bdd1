/*
 * Notifier for the final download request that TwitterDownloadPresenter.startDownload builds. It
 * turns each outcome into an error shown on the presenter's view, or into a DownloadModel that is
 * shown or queued, and it closes the view after a success. Every failure path here reports through
 * showError instead of retrying.
 */
package app.download2;

import app.download.DownloadManager;
import app.download3.DownloadHelper;
import app.measurement.ConfigValueSupplier;

import com.android.model.AddDownloadLinkModel;
import com.android.model.DownloadModel;

import callback.PostNotifier;

import app.util.ResourceHelper;

public final class DownloadModelCallback implements PostNotifier {
    public final TwitterDownloadPresenter presenter;
    public final AddDownloadLinkModel model;
    public final boolean withCommunity;
    public final boolean withVoice;

    public DownloadModelCallback(TwitterDownloadPresenter presenter, AddDownloadLinkModel model, boolean withCommunity, boolean withVoice) {
        this.presenter = presenter;
        this.model = model;
        this.withCommunity = withCommunity;
        this.withVoice = withVoice;
    }

    @Override
    public final void onStart() {
    }

    /**
     * Both branches end in showError. A false flag gives code 999 with the configured subtitle,
     * and a true one gives code 333 with a string resource.
     */
    @Override
    public final void onSuccess(String s, String s1, boolean arg) {
        TwitterDownloadPresenter p = this.presenter;
        AddDownloadLinkModel m = this.model;
        if (!arg) {
            p.view.showError(999, ConfigValueSupplier.getSubtitle(), m);
            return;
        }
        String text = ResourceHelper.AppContextHolder.instance.getString(2131755244);
        p.view.showError(333, text, m);
    }

    @Override
    public final void onError(int i, String s) {
        this.presenter.view.showError(i, s, this.model);
    }

    /**
     * shouldAutoDownload chooses between handleDownloadModel and a direct enqueue. A failure in
     * that check, or in either path, shows code 333 with the exception message and leaves the view
     * open.
     */
    @Override
    public final void onResult(Object o) {
        DownloadModel dm = (DownloadModel) o;
        TwitterDownloadPresenter p = this.presenter;
        boolean shouldReturn;
        try {
            DownloadHelper dh = DownloadHelper.DownloadHelperHolder.instance;
            // Throws NullPointerException if the holder has no instance, and the catch turns that
            // into error 333.
            dh.getClass();
            shouldReturn = DownloadHelper.shouldAutoDownload(dm);
        } catch (Exception ex) {
            p.view.showError(333, ex.getMessage(), this.model);
            return;
        }
        boolean wv = this.withVoice;
        try {
            if (shouldReturn) {
                p.handleDownloadModel(this.withCommunity, dm, wv);
            } else {
                DownloadManager.DownloadManagerHolder.instance.enqueue(dm, wv);
            }
            p.view.finish();
        } catch (Exception ex2) {
            p.view.showError(333, ex2.getMessage(), this.model);
        }
    }
}
