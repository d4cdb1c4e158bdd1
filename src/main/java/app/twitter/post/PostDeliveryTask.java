/*
 * Delivers the outcome of a V3 post load built by V3PostModelLoadTask: a ready download model goes
 * to the repository's view, while a null model sends the request strings to LoginUserManager's
 * cookie-map path.
 */
package app.twitter.post;

import com.android.model.DownloadModel;

import app.download3.LoginUserManager;
import app.download.ui.ProgressCallbackTask;

public final class PostDeliveryTask implements Runnable {
    public final String accessSecret;
    public final String accessToken;
    public final V3PostSimpleCallback callback;
    public final String message;
    public final DownloadModel model;

    /**
     * V3PostModelLoadTask passes guest token, tweet id and link in that order, so accessToken
     * holds the guest token, accessSecret the tweet id and message the link.
     */
    public PostDeliveryTask(V3PostSimpleCallback v3PostSimpleCallback, DownloadModel downloadModel, String str, String str2, String str3) {
        this.callback = v3PostSimpleCallback;
        this.model = downloadModel;
        this.accessToken = str;
        this.accessSecret = str2;
        this.message = str3;
    }

    @Override
    public final void run() {
        PostRepository postRepository = this.callback.repository;
        DownloadModel downloadModel = this.model;
        // A null model passes the three strings to ProgressCallbackTask in the order
        // V3PostSimpleCallback.onError also uses (tweet id, guest token, link), so both failure
        // paths end at deliverCookieMap.
        if (downloadModel == null) {
            LoginUserManager.Holder.INSTANCE.deliverCookieMap(new ProgressCallbackTask(postRepository, this.accessSecret, this.accessToken, this.message));
        } else {
            postRepository.view.onDownload(downloadModel);
        }
    }
}
