/*
 * Holds the request values that GuestTokenTaskWithFallback captured when its token result was
 * null, and is passed to LoginUserManager.postLoginCallback. Its result handler ends that branch
 * in one of two ways: an error on the presenter's view, or a fresh start of the download with the
 * same values.
 */
package app.download2;

import app.measurement.ConfigValueSupplier;

import com.android.model.AddDownloadLinkModel;

import app.callback.DownloadResultCallback;

public final class ConfirmDownloadCallback implements DownloadResultCallback {
    public final GuestTokenTaskWithFallback owner;
    public final AddDownloadLinkModel model;
    public final String guestToken;
    public final String tweetId;
    public final String link;
    public final boolean withCommunity;
    public final boolean withVoice;

    public ConfirmDownloadCallback(GuestTokenTaskWithFallback owner, AddDownloadLinkModel model, String guestToken, String tweetId, String link, boolean withCommunity, boolean withVoice) {
        this.owner = owner;
        this.model = model;
        this.guestToken = guestToken;
        this.tweetId = tweetId;
        this.link = link;
        this.withCommunity = withCommunity;
        this.withVoice = withVoice;
    }

    /**
     * A false result shows code 999 with ConfigValueSupplier's subtitle and stops. A true one
     * passes the captured guest token, tweet id and link to startDownload unchanged, reaching the
     * presenter through the owner task.
     */
    @Override
    public final void onResult(boolean succeeded) {
        AddDownloadLinkModel m = this.model;
        GuestTokenTaskWithFallback o = this.owner;
        if (!succeeded) {
            o.presenter.view.showError(999, ConfigValueSupplier.getSubtitle(), m);
            return;
        }
        TwitterDownloadPresenter p = o.presenter;
        boolean wc = this.withCommunity;
        boolean wv = this.withVoice;
        TwitterDownloadPresenter.startDownload(p, m, guestToken, tweetId, link, wc, wv);
    }
}
