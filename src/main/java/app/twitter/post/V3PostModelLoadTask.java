/*
 * Runs on the AppExecutors pool after V3PostSimpleCallback succeeds: it casts the raw result,
 * builds the download and posts PostDeliveryTask through ResourceHelper, with no already-handled
 * check.
 */
package app.twitter.post;

import com.android.model.DownloadModel;
import com.android.model.twitter.V3_TwitterPostModel;

import app.twitter.download.TwitterDownloadHelper;

import app.util.ResourceHelper;

public final class V3PostModelLoadTask implements Runnable {
    public final String link;
    public final String tweetId;
    public final V3PostSimpleCallback callback;
    public final String guestToken;
    public final Object model;

    public V3PostModelLoadTask(V3PostSimpleCallback v3PostSimpleCallback, Object obj, String str, String str2, String str3) {
        this.callback = v3PostSimpleCallback;
        this.model = obj;
        this.tweetId = str;
        this.link = str2;
        this.guestToken = str3;
    }

    @Override
    public final void run() {
        V3PostSimpleCallback v3PostSimpleCallback = this.callback;
        Object obj = this.model;
        String str = this.tweetId;
        String str2 = this.link;
        String str3 = this.guestToken;
        try {
            DownloadModel downloadModel = TwitterDownloadHelper.buildV3Download((V3_TwitterPostModel) obj, str, str2);
            // PostDeliveryTask takes guest token, tweet id and link in that order, unlike this
            // task's own constructor.
            PostDeliveryTask postDeliveryTask = new PostDeliveryTask(v3PostSimpleCallback, downloadModel, str3, str, str2);
            ResourceHelper.Holder.INSTANCE.post(postDeliveryTask);
        } catch (Exception e) {
            v3PostSimpleCallback.repository.view.onError(333, e.getMessage());
        }
    }
}
