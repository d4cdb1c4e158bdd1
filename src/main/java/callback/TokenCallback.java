package callback;

import app.view.BaseView;

import com.android.model.twitter.TwitterTokenModel;

/**
 * The presenter's side of a guest-token request (PostRepository.tokenView): the scraped or
 * activated token arrives through onToken, a failure through onError.
 */
public abstract class TokenCallback implements BaseView {
    public abstract void onStart();

    public abstract void onTokenReceived(TwitterTokenModel result);

    public final void onToken(TwitterTokenModel result) {
        onTokenReceived(result);
    }
}
