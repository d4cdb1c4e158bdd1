/*
 * Handles the guest token result for a tweet link opened without a fresh cached token. A usable
 * token is cached in GuestTokenStore, and in preferences with its time, and then drives a
 * TweetDetail lookup. A null result or any exception hands the captured values to
 * LoginUserManager.postLoginCallback, inside a callback that can restart the download. On error,
 * the task checks for a guest id cached by GuestTokenTaskWithFallback. It uses that id for the
 * TweetResultByRestId lookup, or activates a new guest first.
 */
package app.download2;

import app.download3.GuestTokenStore;
import app.download3.LoginUserManager;
import app.measurement.ValueProvider;
import app.prefs.PreferenceHelper;
import app.twitter.post.PostRepository;

import com.android.model.AddDownloadLinkModel;
import com.android.model.twitter.TwitterTokenModel;

import callback.TokenCallback;

public final class GuestTokenTask extends TokenCallback {
    public final TwitterDownloadPresenter presenter;
    public final String link;
    public final String tweetId;
    public final boolean withCommunity;
    public final AddDownloadLinkModel model;
    public final boolean withVoice;
    public final String guestToken;

    public GuestTokenTask(TwitterDownloadPresenter presenter, AddDownloadLinkModel model, String link, String tweetId, String guestToken, boolean withCommunity, boolean withVoice) {
        this.presenter = presenter;
        this.link = link;
        this.tweetId = tweetId;
        this.withCommunity = withCommunity;
        this.model = model;
        this.withVoice = withVoice;
        this.guestToken = guestToken;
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
                LoginUserManager.postLoginCallback(new TweetInfoErrorCallbackB(this, m, guestToken, tweetId, link, wc, wv));
                return;
            }
            // The token is stored in memory even when blank. Only a non-blank one is timestamped,
            // so a blank token gets no new guestTokenSavedAt.
            GuestTokenStore.Holder.instance.guestToken = result.getGuestToken();
            // Seconds, to match parseTweetLink's 60-second check: a token saved at 1000 is reused
            // by a link opened at 1059, and a link opened at 1060 fetches a new one.
            long now = System.currentTimeMillis() / 1000L;
            if (!ValueProvider.isBlank(result.getGuestToken())) {
                PreferenceHelper prefs = PreferenceHelper.Instance.INSTANCE;
                prefs.putString2("SAVE_GUEST_TOKEN_V2_VALUE", result.getGuestToken());
                prefs.putLong("SAVE_GUEST_TOKEN_V2_MAX_AGE", now);
                GuestTokenStore.Holder.instance.guestTokenSavedAt = now;
            }
            // An exception thrown from this lookup also lands in the catch below.
            presenter.fetchTweetWithFallback(result.getGuestToken(), this.tweetId, this.link, this.withCommunity, m, this.withVoice);
        } catch (Exception e) {
            AddDownloadLinkModel m2 = this.model;
            String guestToken = this.guestToken;
            String tweetId = this.tweetId;
            String link = this.link;
            boolean wc = this.withCommunity;
            boolean wv = this.withVoice;
            LoginUserManager.postLoginCallback(new TokenFallbackCallback(this, m2, guestToken, tweetId, link, wc, wv));
        }
    }

    /**
     * The error code and message are not used. The branch depends only on whether
     * GuestTokenStore.guestId is blank.
     */
    @Override
    public final void onError(int errorCode, String message) {
        TwitterDownloadPresenter p = this.presenter;
        String guestToken = GuestTokenStore.Holder.instance.guestId;
        boolean tokenBlank = ValueProvider.isBlank(guestToken);
        AddDownloadLinkModel m = this.model;
        String link = this.link;
        String tweetId = this.tweetId;
        boolean wc = this.withCommunity;
        boolean wv = this.withVoice;
        if (tokenBlank) {
            // The blank guestId is what this fallback task carries as its guest token.
            GuestTokenTaskWithFallback cb = new GuestTokenTaskWithFallback(p, m, guestToken, tweetId, link, wc, wv);
            PostRepository repository = new PostRepository(cb);
            repository.enqueue(repository.api.activateGuest(), 600L, new app.twitter.post.TokenCallback(repository));
        } else {
            p.fetchTweetWithGql(guestToken, this.tweetId, this.link, this.withCommunity, m, this.withVoice);
        }
    }
}
