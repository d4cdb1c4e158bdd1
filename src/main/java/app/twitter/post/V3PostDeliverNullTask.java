/*
 * Final step of the V3PostFetchCallback chain, posted by V3PostLoadTask: a built download goes to
 * the repository notifier's onDownload, while a null post model or a null download model goes to
 * PostRepository.onLoadFailed.
 */
package app.twitter.post;

import com.android.model.DownloadModel;
import com.android.model.twitter.V3_TwitterPostModel;

public final class V3PostDeliverNullTask implements Runnable {
    public final String accessSecret;
    public final String accessToken;
    public final V3PostFetchCallback callback;
    public final String message;
    public final V3_TwitterPostModel model;
    public final DownloadModel downloadModel;

    /**
     * V3PostLoadTask passes guest token, tweet id and link in that order, so accessToken holds the
     * guest token, accessSecret the tweet id and message the link.
     */
    public V3PostDeliverNullTask(V3PostFetchCallback v3PostFetchCallback, V3_TwitterPostModel v3_TwitterPostModel, String str, String str2, String str3, DownloadModel downloadModel) {
        this.callback = v3PostFetchCallback;
        this.model = v3_TwitterPostModel;
        this.accessToken = str;
        this.accessSecret = str2;
        this.message = str3;
        this.downloadModel = downloadModel;
    }

    @Override
    public final void run() {
        PostRepository postRepository = this.callback.repository;
        V3_TwitterPostModel v3_TwitterPostModel = this.model;
        String str = this.accessToken;
        String str2 = this.accessSecret;
        String str3 = this.message;
        DownloadModel downloadModel = this.downloadModel;
        // Both null cases take the same path, with arguments in the order
        // V3PostFetchCallback.onError uses.
        if (v3_TwitterPostModel == null) {
            PostRepository.onLoadFailed(postRepository, str, str2, str3);
        } else if (downloadModel == null) {
            PostRepository.onLoadFailed(postRepository, str, str2, str3);
        } else {
            postRepository.notifier.onDownload(downloadModel);
        }
    }
}
