/*
 * Receives the result of a V3 post request: success hands the raw result to V3PostModelLoadTask on
 * AppExecutors, and failure passes the tweet id, guest token and link to
 * LoginUserManager.deliverCookieMap wrapped in a ProgressCallbackTask.
 */
package app.twitter.post;

import app.callback.SizeLoadCallback;

import app.download.ui.ProgressCallbackTask;

import android.app.Activity;

import app.executor.AppExecutors;
import app.download3.LoginUserManager;

public final class V3PostSimpleCallback extends SizeLoadCallback {
    public final String link;
    public final String tweetId;
    public final String guestToken;
    public final PostRepository repository;

    public V3PostSimpleCallback(PostRepository postRepository, String str, String str2, String str3) {
        super(9);
        this.repository = postRepository;
        this.tweetId = str;
        this.link = str2;
        this.guestToken = str3;
    }

    @Override
    public final Activity getActivity() {
        return null;
    }

    @Override
    public final void onError(Throwable th) {
        PostRepository postRepository = this.repository;
        // The error itself is not reported here; PostDeliveryTask makes the same cookie-map call
        // when no download model is built.
        LoginUserManager.Holder.INSTANCE.deliverCookieMap(new ProgressCallbackTask(postRepository, this.tweetId, this.guestToken, this.link));
    }

    @Override
    public final void onSuccess(Object obj) {
        AppExecutors.Holder.INSTANCE.execute(new V3PostModelLoadTask(this, obj, this.tweetId, this.link, this.guestToken));
    }
}
