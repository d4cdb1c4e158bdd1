/*
 * Receives the result of a V3 post request whose failures all end in PostRepository.onLoadFailed:
 * onError calls it directly, and onSuccess hands the raw result to V3PostLoadTask on AppExecutors,
 * which calls it on the later failures.
 */
package app.twitter.post;

import app.callback.SizeLoadCallback;

import android.app.Activity;

import app.executor.AppExecutors;

public final class V3PostFetchCallback extends SizeLoadCallback {
    public final String link;
    public final String tweetId;
    public final String guestToken;
    public final PostRepository repository;

    public V3PostFetchCallback(PostRepository postRepository, String str, String str2, String str3) {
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
        // Argument order is guest token, tweet id, link; V3PostLoadTask and V3PostDeliverNullTask
        // keep that order.
        PostRepository.onLoadFailed(this.repository, this.guestToken, this.tweetId, this.link);
    }

    @Override
    public final void onSuccess(Object obj) {
        AppExecutors.Holder.INSTANCE.execute(new V3PostLoadTask(this, obj, this.tweetId, this.link, this.guestToken));
    }
}
