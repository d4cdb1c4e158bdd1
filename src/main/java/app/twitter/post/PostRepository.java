package app.twitter.post;

import app.cache.NetworkLoader;
import app.callback.SizeLoadCallback;
import app.download.ui.ProgressCallbackTask;
import app.download3.LoginUserManager;
import app.network.ServiceFactory;
import app.util.ResourceHelper;

import callback.PostNotifier;
import callback.TokenCallback;

import com.android.model.twitter.V2_TwitterPostModel;
import com.android.model.twitter.V3_TwitterPostModel;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

/**
 * One post lookup: holds the site's API (base https://twitter.com/) and the view the outcome goes
 * to. view and notifier are the same PostNotifier; tokenView is set for guest-token requests.
 * Calls run through NetworkLoader's scheduleNetwork, page loads through its loadFromNetwork.
 */
public final class PostRepository extends NetworkLoader {
    public static final String SITE_URL = "https://twitter.com/";

    public final TwitterApi api;
    public PostNotifier view;
    public PostNotifier notifier;
    public TokenCallback tokenView;
    /** 1 while the post page is loaded for its guest token. */
    public int requestType;

    public PostRepository(PostNotifier notifier) {
        super(notifier);
        this.view = notifier;
        this.notifier = notifier;
        this.api = ServiceFactory.Holder.instance.create(SITE_URL).create(TwitterApi.class);
    }

    public PostRepository(TokenCallback tokenView) {
        super(tokenView);
        this.tokenView = tokenView;
        this.api = ServiceFactory.Holder.instance.create(SITE_URL).create(TwitterApi.class);
    }

    /**
     * Runs the call after delayMillis on the app executor; the outcome reaches the callback on
     * the main thread, after one retry on failure.
     */
    public final void enqueue(o6.g_2 source, long delayMillis, SizeLoadCallback callback) {
        scheduleNetwork(source, delayMillis, callback);
    }

    /**
     * Same as enqueue, for the logged-in retry.
     */
    public final void execute(o6.g_2 source, long delayMillis, SizeLoadCallback callback) {
        scheduleNetwork(source, delayMillis, callback);
    }

    /**
     * A deleted or missing post is reported to the view here (333 with the deleted message) and
     * ends the lookup: true. Anything else goes on to the download build.
     */
    public static boolean isV3Handled(PostRepository repository, V3_TwitterPostModel model, String tweetId) {
        if (model != null && model.isPostDelete(tweetId)) {
            reportDeleted(repository);
            return true;
        }
        return false;
    }

    public static boolean isV2Handled(PostRepository repository, V2_TwitterPostModel model, String tweetId) {
        if (model != null && model.isPostDeleted(tweetId)) {
            reportDeleted(repository);
            return true;
        }
        return false;
    }

    private static void reportDeleted(PostRepository repository) {
        final PostNotifier target = repository.notifier;
        ResourceHelper.Holder.instance.post(() ->
                target.onError(333, ResourceHelper.Holder.instance.getString(R.string.post_deleted)));
    }

    /**
     * The guest lookup found no media: the same request is tried again with the signed-in
     * session's cookies (LoginUserManager hands them to ProgressCallbackTask).
     */
    public static void onLoadFailed(PostRepository repository, String token, String tweetId, String url) {
        LoginUserManager.LoginUserManagerHolder.instance.deliverCookieMap(new ProgressCallbackTask(repository, tweetId, token, url));
    }
}
