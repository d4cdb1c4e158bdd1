/*
 * Runs on the AppExecutors pool after V2PostErrorCallback succeeds: it casts the raw result to
 * V2_TwitterPostModel, skips posts the repository reports as already handled, marks private posts
 * on the shared cancelled flag, builds a download model and posts V2PostDeliverTask through
 * ResourceHelper. Any exception along the way, a failed cast included, becomes an error on the
 * repository's notifier instead.
 */
package app.twitter.post;

import com.android.model.DownloadModel;
import com.android.model.twitter.V2_TwitterPostModel;

import app.twitter.download.TwitterDownloadHelper;
import app.measurement.ConfigValueSupplier;
import app.util.ResourceHelper;
import app.download3.LoginUserManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class V2PostVerifyTask implements Runnable {
    public final boolean allowRetry;
    public final AtomicBoolean cancelled;
    public final ConcurrentHashMap cache;
    public final V2PostErrorCallback callback;
    public final String accessToken;
    public final String message;
    public final Object model;

    public V2PostVerifyTask(V2PostErrorCallback v2PostErrorCallback, Object obj, String str, AtomicBoolean atomicBoolean, String str2, boolean z, ConcurrentHashMap concurrentHashMap) {
        this.callback = v2PostErrorCallback;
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
        V2PostErrorCallback v2PostErrorCallback = this.callback;
        PostRepository postRepository = v2PostErrorCallback.repository;
        try {
            V2_TwitterPostModel v2_TwitterPostModel = (V2_TwitterPostModel) obj;
            // Stop here when the repository has already dealt with this post
            if (!PostRepository.isV2Handled(postRepository, v2_TwitterPostModel, str)) {
                // The flag is the same AtomicBoolean instance the callback holds and passes on to
                // the deliver task, so setting it here is visible to both.
                if (v2_TwitterPostModel.isTwitterPrivate(str)) {
                    atomicBoolean.set(true);
                }
                // A null result here makes the deliver task call onNoDownload instead of
                // onDownload.
                DownloadModel buildV2Download = TwitterDownloadHelper.buildV2Download(v2_TwitterPostModel, str, str2);
                V2PostDeliverTask v2PostDeliverTask = new V2PostDeliverTask(v2PostErrorCallback, v2_TwitterPostModel, buildV2Download, str, str2, atomicBoolean, z);
                ResourceHelper.Holder.INSTANCE.post(v2PostDeliverTask);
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
