/*
 * Runs on the AppExecutors pool after V3PostFetchCallback succeeds: it casts the raw result, stops
 * if PostRepository.isV3Handled says the post was already dealt with, builds the download and
 * posts V3PostDeliverNullTask through ResourceHelper. Unlike the verify tasks it does not check
 * for private posts or touch a cancelled flag.
 */
package app.twitter.post;

import com.android.model.DownloadModel;
import com.android.model.twitter.V3_TwitterPostModel;

import app.twitter.download.TwitterDownloadHelper;

import app.util.ResourceHelper;

public final class V3PostLoadTask implements Runnable {
    public final String link;
    public final String tweetId;
    public final V3PostFetchCallback callback;
    public final String guestToken;
    public final Object model;

    public V3PostLoadTask(V3PostFetchCallback v3PostFetchCallback, Object obj, String str, String str2, String str3) {
        this.callback = v3PostFetchCallback;
        this.model = obj;
        this.tweetId = str;
        this.link = str2;
        this.guestToken = str3;
    }

    @Override
    public final void run() {
        V3PostFetchCallback v3PostFetchCallback = this.callback;
        Object obj = this.model;
        String str = this.tweetId;
        String str2 = this.link;
        String str3 = this.guestToken;
        PostRepository postRepository = v3PostFetchCallback.repository;
        try {
            V3_TwitterPostModel v3_TwitterPostModel = (V3_TwitterPostModel) obj;
            if (!PostRepository.isV3Handled(postRepository, v3_TwitterPostModel, str)) {
                DownloadModel buildV3Download = TwitterDownloadHelper.buildV3Download(v3_TwitterPostModel, str, str2);
                // The deliver task's constructor takes guest token, tweet id and link in that
                // order, which differs from this task's own order (tweet id, link, guest token).
                V3PostDeliverNullTask v3PostDeliverNullTask = new V3PostDeliverNullTask(v3PostFetchCallback, v3_TwitterPostModel, str3, str, str2, buildV3Download);
                ResourceHelper.Holder.INSTANCE.post(v3PostDeliverNullTask);
            }
        } catch (Exception unused) {
            PostRepository.onLoadFailed(postRepository, str3, str, str2);
        }
    }
}
