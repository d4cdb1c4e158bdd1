/*
 * Receives the result of a guest activation started by GuestTokenTask.onError. A token is stored
 * as GuestTokenStore.guestId, which GuestTokenTask.onError reads to skip activation next time, and
 * then drives a TweetResultByRestId lookup. A null result, an exception and an error each wrap the
 * captured values in a different result callback for LoginUserManager.postLoginCallback. All three
 * of those callbacks either show error 999 or restart through
 * TwitterDownloadPresenter.startDownload, reaching the view through this task's presenter.
 */
package app.download2;

import app.download3.GuestTokenStore;
import app.download3.LoginUserManager;

import com.android.model.AddDownloadLinkModel;
import com.android.model.twitter.TwitterTokenModel;

import callback.TokenCallback;

public final class GuestTokenTaskWithFallback extends TokenCallback {
    public final TwitterDownloadPresenter presenter;
    public final AddDownloadLinkModel model;
    public final String guestToken;
    public final String tweetId;
    public final String link;
    public final boolean withCommunity;
    public final boolean withVoice;

    public GuestTokenTaskWithFallback(TwitterDownloadPresenter presenter, AddDownloadLinkModel model, String guestToken, String tweetId, String link, boolean withCommunity, boolean withVoice) {
        this.presenter = presenter;
        this.model = model;
        this.guestToken = guestToken;
        this.tweetId = tweetId;
        this.link = link;
        this.withCommunity = withCommunity;
        this.withVoice = withVoice;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onTokenReceived(TwitterTokenModel result) {
        AddDownloadLinkModel m = this.model;
        try {
            if (result == null) {
                String guestToken = this.guestToken;
                String tweetId = this.tweetId;
                String link = this.link;
                boolean wc = this.withCommunity;
                boolean wv = this.withVoice;
                LoginUserManager.postLoginCallback(new ConfirmDownloadCallback(this, m, guestToken, tweetId, link, wc, wv));
                return;
            }
            // The token is written to guestId, not guestToken, so this path never touches
            // parseTweetLink's 60-second cache.
            GuestTokenStore.Holder.instance.guestId = result.getGuestToken();
            presenter.fetchTweetWithGql(result.getGuestToken(), this.tweetId, this.link, this.withCommunity, m, this.withVoice);
        } catch (Exception e) {
            boolean wc = this.withCommunity;
            boolean wv = this.withVoice;
            String guestToken = this.guestToken;
            String tweetId = this.tweetId;
            String link = this.link;
            // Also catches exceptions thrown by fetchTweetWithGql itself.
            LoginUserManager.postLoginCallback(new RetryDownloadCallback(this, m, guestToken, tweetId, link, wc, wv));
        }
    }

    /**
     * The error code and message are dropped, and FallbackDownloadCallback decides the outcome
     * from its own result.
     */
    @Override
    public final void onError(int errorCode, String message) {
        AddDownloadLinkModel m = this.model;
        boolean wc = this.withCommunity;
        boolean wv = this.withVoice;
        String guestToken = this.guestToken;
        String tweetId = this.tweetId;
        String link = this.link;
        LoginUserManager.postLoginCallback(new FallbackDownloadCallback(this, m, guestToken, tweetId, link, wc, wv));
    }
}
