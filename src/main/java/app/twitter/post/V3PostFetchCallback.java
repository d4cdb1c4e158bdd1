package app.twitter.post;

import app.callback.SizeLoadCallback;

import android.app.Activity;

import app.executor.AppExecutors;

/**
 * Callback for the fetch path. A failed request and a failed build both end in
 * PostRepository.onLoadFailed. getActivity returns null.
 */
public final class V3PostFetchCallback extends SizeLoadCallback {
    public final String accessSecret;
    public final String accessToken;
    public final String message;
    public final PostRepository repository;

    public V3PostFetchCallback(PostRepository postRepository, String str, String str2, String str3) {
        super(9);
        this.repository = postRepository;
        this.accessToken = str;
        this.accessSecret = str2;
        this.message = str3;
    }

    @Override
    public final Activity getActivity() {
        return null;
    }

    @Override
    public final void onError(Throwable th) {
        PostRepository.onLoadFailed(this.repository, this.message, this.accessToken, this.accessSecret);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result is processed in V3PostLoadTask on AppExecutors, not inside this callback.
        AppExecutors.Holder.INSTANCE.execute(new V3PostLoadTask(this, obj, this.accessToken, this.accessSecret, this.message));
    }
}
