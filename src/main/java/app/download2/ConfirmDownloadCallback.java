package app.download2;

import app.measurement.ConfigValueSupplier;

import com.android.model.AddDownloadLinkModel;

import app.callback.DownloadResultCallback;

/**
 * Runs once LoginUserManager reports back. On success it restarts the download with the captured
 * fields. On failure it shows code 999 with the configured subtitle.
 */
public final class ConfirmDownloadCallback implements DownloadResultCallback {
    public final GuestTokenTaskWithFallback owner;
    public final AddDownloadLinkModel model;
    public final String tweetId;
    public final String screenName;
    public final String title;
    public final boolean withCommunity;
    public final boolean withVoice;

    public ConfirmDownloadCallback(GuestTokenTaskWithFallback owner, AddDownloadLinkModel model, String tweetId, String screenName, String title, boolean withCommunity, boolean withVoice) {
        this.owner = owner;
        this.model = model;
        this.tweetId = tweetId;
        this.screenName = screenName;
        this.title = title;
        this.withCommunity = withCommunity;
        this.withVoice = withVoice;
    }

    @Override
    public final void onResult(boolean succeeded) {
        AddDownloadLinkModel m = this.model;
        GuestTokenTaskWithFallback o = this.owner;
        // A failure ends here, and no download is started.
        if (!succeeded) {
            o.presenter.view.showError(999, ConfigValueSupplier.getSubtitle(), m);
            return;
        }
        TwitterDownloadPresenter p = o.presenter;
        boolean wc = this.withCommunity;
        boolean wv = this.withVoice;
        // The title argument receives whatever the owner passed, which here is the owner's url.
        TwitterDownloadPresenter.startDownload(p, m, tweetId, screenName, title, wc, wv);
    }
}
