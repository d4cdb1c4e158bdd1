/*
 * Runs on the AppExecutors pool after V3PostFallbackErrorCallback succeeds, mirroring
 * V2PostVerifyTask with V3 types: it casts the raw result, stops if PostRepository.isV3Handled
 * reports the post as already dealt with, sets the shared cancelled flag for a private post,
 * builds the download with buildV3Download and posts V3PostFallbackDeliverTask through
 * ResourceHelper. Any exception, a failed cast included, is reported on the repository's notifier
 * instead.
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

public final class V3PostFallbackVerifyTask implements Runnable {
    public final boolean allowRetry;
    public final AtomicBoolean cancelled;
    public final ConcurrentHashMap cache;
    public final V3PostFallbackErrorCallback callback;
    public final String accessToken;
    public final String message;
    public final Object model;

    public V3PostFallbackVerifyTask(V3PostFallbackErrorCallback v3PostFallbackErrorCallback, Object obj, String str, AtomicBoolean atomicBoolean, String str2, boolean z, ConcurrentHashMap concurrentHashMap) {
        this.callback = v3PostFallbackErrorCallback;
        this.model = obj;
        this.accessToken = str;
        this.cancelled = atomicBoolean;
        this.message = str2;
        this.allowRetry = z;
        this.cache = concurrentHashMap;
    }

    @Override
    public final void run() {
        Object obj = this.model;
        String str = this.accessToken;
        AtomicBoolean atomicBoolean = this.cancelled;
        String str2 = this.message;
        boolean z = this.allowRetry;
        V3PostFallbackErrorCallback v3PostFallbackErrorCallback = this.callback;
        PostRepository postRepository = v3PostFallbackErrorCallback.repository;
        try {
            V3_TwitterPostModel v3_TwitterPostModel = (V3_TwitterPostModel) obj;
            // Stop here when the repository has already dealt with this post
            if (!PostRepository.isV3Handled(postRepository, v3_TwitterPostModel, str)) {
                // The flag is set before the download is built and is the same AtomicBoolean
                // instance held by the callback, so the deliver task sees it.
                if (v3_TwitterPostModel.isTwitterPrivate(str)) {
                    atomicBoolean.set(true);
                }
                // A null result makes the deliver task call onNoDownload instead of onDownload.
                DownloadModel buildV3Download = TwitterDownloadHelper.buildV3Download(v3_TwitterPostModel, str, str2);
                V3PostFallbackDeliverTask v3PostFallbackDeliverTask = new V3PostFallbackDeliverTask(v3PostFallbackErrorCallback, v3_TwitterPostModel, buildV3Download, str, str2, atomicBoolean, z);
                ResourceHelper.Holder.INSTANCE.post(v3PostFallbackDeliverTask);
            }
        } catch (Exception unused) {
            if (LoginUserManager.isLoggedIn(this.cache)) {
                postRepository.notifier.onError(10001, ConfigValueSupplier.getTitle());
                return;
            }
            postRepository.notifier.onError(333, ResourceHelper.Holder.INSTANCE.getString(2131755244));
        }
    }
}
