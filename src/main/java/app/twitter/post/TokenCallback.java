/*
 * Reports the result of a token request to the repository's tokenView: a success is cast to
 * TwitterTokenModel and passed to onToken, and a failure is shown with code 333 unless
 * handleCommonError reports it handled.
 */
package app.twitter.post;

import app.callback.SizeLoadCallback;

import com.android.model.twitter.TwitterTokenModel;

public final class TokenCallback extends SizeLoadCallback {
    public final PostRepository repository;

    public TokenCallback(PostRepository postRepository) {
        super(9);
        this.repository = postRepository;
    }

    @Override
    public final void onError(Throwable th) {
        PostRepository postRepository = this.repository;
        if (!SizeLoadCallback.handleCommonError(postRepository.tokenView, th)) {
            postRepository.tokenView.onError(333, th.getMessage());
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        PostRepository postRepository = this.repository;
        // A wrong result type fails the cast and, like any exception thrown by onToken, is
        // reported as error 333 instead of escaping the callback.
        try {
            postRepository.tokenView.onToken((TwitterTokenModel) obj);
        } catch (Exception e) {
            postRepository.tokenView.onError(333, e.getMessage());
        }
    }
}
