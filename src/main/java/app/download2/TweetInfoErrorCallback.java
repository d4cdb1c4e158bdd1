/*
 * Built by fetchTweetWithGql's notifier when the TweetResultByRestId lookup reports an error, and
 * keeps that error's code and message along with the request values. It is passed to
 * LoginUserManager.postLoginCallback, and its result handler decides between showing that error
 * and restarting the download.
 */
package app.download2;

import com.android.model.AddDownloadLinkModel;

import app.callback.DownloadResultCallback;

public final class TweetInfoErrorCallback implements DownloadResultCallback {
    public final TwitterDownloadPresenter presenter;
    public final int code;
    public final String message;
    public final AddDownloadLinkModel model;
    public final String guestToken;
    public final String tweetId;
    public final String link;
    public final boolean withCommunity;
    public final boolean withVoice;

    public TweetInfoErrorCallback(TwitterDownloadPresenter presenter, int code, String message, AddDownloadLinkModel model, String guestToken, String tweetId, String link, boolean withCommunity, boolean withVoice) {
        this.presenter = presenter;
        this.code = code;
        this.message = message;
        this.model = model;
        this.guestToken = guestToken;
        this.tweetId = tweetId;
        this.link = link;
        this.withCommunity = withCommunity;
        this.withVoice = withVoice;
    }

    /**
     * A false result shows the stored code and message, not the 999 used by the other five result
     * callbacks. A true one restarts with the captured token, tweet id and link.
     */
    @Override
    public final void onResult(boolean succeeded) {
        AddDownloadLinkModel m = this.model;
        if (!succeeded) {
            presenter.view.showError(code, message, m);
            return;
        }
        TwitterDownloadPresenter p = presenter;
        boolean wc = this.withCommunity;
        boolean wv = this.withVoice;
        TwitterDownloadPresenter.startDownload(p, m, guestToken, tweetId, link, wc, wv);
    }
}
