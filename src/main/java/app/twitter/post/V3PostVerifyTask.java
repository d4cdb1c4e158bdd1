/*
 * Runs on the AppExecutors pool after V3PostErrorCallback succeeds: it casts the raw result, sets
 * the shared cancelled flag for a private post, builds the download with buildV3Download and posts
 * V3PostDeliverTask through ResourceHelper. Unlike the fallback and V2 verify tasks it has no
 * already-handled check, so every successful cast and build reaches the deliver task. Any
 * exception is reported on the repository's view.
 */
package app.twitter.post;

import com.android.model.DownloadModel;
import com.android.model.twitter.V3_TwitterPostModel;

import app.twitter.download.TwitterDownloadHelper;
import app.measurement.ConfigValueSupplier;
import app.util.ResourceHelper;
import app.download3.LoginUserManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class V3PostVerifyTask implements Runnable {
    public final boolean allowRetry;
    public final AtomicBoolean cancelled;
    public final ConcurrentHashMap cache;
    public final V3PostErrorCallback callback;
    public final String tweetId;
    public final String link;
    public final Object model;

    /**
     * Field names follow V3PostErrorCallback: the strings passed to isTwitterPrivate and
     * buildV3Download are its tweetId and link.
     */
    public V3PostVerifyTask(V3PostErrorCallback v3PostErrorCallback, Object obj, String str, AtomicBoolean atomicBoolean, String str2, boolean z, ConcurrentHashMap concurrentHashMap) {
        this.callback = v3PostErrorCallback;
        this.model = obj;
        this.tweetId = str;
        this.cancelled = atomicBoolean;
        this.link = str2;
        this.allowRetry = z;
        this.cache = concurrentHashMap;
    }

    @Override
    public final void run() {
        Object obj = this.model;
        String str = this.tweetId;
        AtomicBoolean atomicBoolean = this.cancelled;
        String str2 = this.link;
        boolean z = this.allowRetry;
        V3PostErrorCallback v3PostErrorCallback = this.callback;
        PostRepository postRepository = v3PostErrorCallback.repository;
        try {
            V3_TwitterPostModel v3_TwitterPostModel = (V3_TwitterPostModel) obj;
            // Private posts are flagged for the delivery step
            if (v3_TwitterPostModel.isTwitterPrivate(str)) {
                atomicBoolean.set(true);
            }
            // A null result makes V3PostDeliverTask call onNoDownload instead of onDownload.
            DownloadModel buildV3Download = TwitterDownloadHelper.buildV3Download(v3_TwitterPostModel, str, str2);
            V3PostDeliverTask v3PostDeliverTask = new V3PostDeliverTask(v3PostErrorCallback, v3_TwitterPostModel, buildV3Download, str, str2, atomicBoolean, z);
            ResourceHelper.Holder.INSTANCE.post(v3PostDeliverTask);
        } catch (Exception unused) {
            if (LoginUserManager.isLoggedIn(this.cache)) {
                postRepository.view.onError(10001, ConfigValueSupplier.getTitle());
                return;
            }
            postRepository.view.onError(333, ResourceHelper.Holder.INSTANCE.getString(2131755244));
        }
    }
}
