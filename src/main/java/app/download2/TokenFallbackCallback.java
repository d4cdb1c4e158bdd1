/*
 * Holds the request values that GuestTokenTask captured when handling its token threw, and is
 * passed to LoginUserManager.postLoginCallback. Its result handler either shows an error on the
 * presenter's view or restarts the download with the same values.
 */
package app.download2;

import app.measurement.ConfigValueSupplier;

import com.android.model.AddDownloadLinkModel;

import app.callback.DownloadResultCallback;

public final class TokenFallbackCallback implements DownloadResultCallback {
    public final GuestTokenTask owner;
    public final AddDownloadLinkModel model;
    public final String guestToken;
    public final String tweetId;
    public final String link;
    public final boolean withCommunity;
    public final boolean withVoice;

    public TokenFallbackCallback(GuestTokenTask owner, AddDownloadLinkModel model, String guestToken, String tweetId, String link, boolean withCommunity, boolean withVoice) {
        this.owner = owner;
        this.model = model;
        this.guestToken = guestToken;
        this.tweetId = tweetId;
        this.link = link;
        this.withCommunity = withCommunity;
        this.withVoice = withVoice;
    }

    /**
     * False means code 999 with ConfigValueSupplier's subtitle. True passes the captured token,
     * tweet id and link to startDownload, reaching the presenter through the owner task.
     */
    @Override
    public final void onResult(boolean succeeded) {
        AddDownloadLinkModel m = this.model;
        GuestTokenTask o = this.owner;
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
