/*
 * Final step of the V3PostFallbackErrorCallback chain, posted by V3PostFallbackVerifyTask; it
 * reports to the repository's notifier. A null post model gives error 333 with a fixed string and
 * returns, a null download model goes to onNoDownload with the access token, message and
 * allowRetry, and otherwise the download goes to onDownload.
 */
package app.twitter.post;

import com.android.model.DownloadModel;
import com.android.model.twitter.V3_TwitterPostModel;

import app.util.ResourceHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class V3PostFallbackDeliverTask implements Runnable {
    public final boolean allowRetry;
    public final AtomicBoolean cancelled;
    public final V3PostFallbackErrorCallback callback;
    public final String accessToken;
    public final String message;
    public final V3_TwitterPostModel model;
    public final DownloadModel downloadModel;

    /**
     * accessToken and message are the strings V3PostFallbackVerifyTask passed to buildV3Download,
     * and cancelled is the same AtomicBoolean instance it sets for a private post.
     */
    public V3PostFallbackDeliverTask(V3PostFallbackErrorCallback v3PostFallbackErrorCallback, V3_TwitterPostModel v3_TwitterPostModel, DownloadModel downloadModel, String str, String str2, AtomicBoolean atomicBoolean, boolean z) {
        this.callback = v3PostFallbackErrorCallback;
        this.model = v3_TwitterPostModel;
        this.downloadModel = downloadModel;
        this.accessToken = str;
        this.message = str2;
        this.cancelled = atomicBoolean;
        this.allowRetry = z;
    }

    @Override
    public final void run() {
        PostRepository postRepository = this.callback.repository;
        V3_TwitterPostModel v3_TwitterPostModel = this.model;
        String str = this.accessToken;
        String str2 = this.message;
        AtomicBoolean atomicBoolean = this.cancelled;
        if (v3_TwitterPostModel == null) {
            postRepository.notifier.onError(333, ResourceHelper.Holder.INSTANCE.getString(2131755244));
            return;
        }
        DownloadModel downloadModel = this.downloadModel;
        if (downloadModel == null) {
            atomicBoolean.get();
            postRepository.notifier.onNoDownload(str, str2, this.allowRetry);
        } else {
            postRepository.notifier.onDownload(downloadModel);
        }
    }
}
