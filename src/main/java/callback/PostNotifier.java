package callback;

import app.view.BaseView;

/**
 * The presenter's side of a post lookup (PostRepository.view / notifier). onResult receives the
 * built DownloadModel, onSuccess a lookup that built none (tweet id, url and whether a retry is
 * allowed), onError a code and message. The repository's tasks call them as onDownload and
 * onNoDownload.
 */
public interface PostNotifier extends BaseView {
    void onStart();

    void onSuccess(String tweetId, String url, boolean allowRetry);

    void onResult(Object model);

    default void onDownload(Object model) {
        onResult(model);
    }

    default void onNoDownload(String tweetId, String url, boolean allowRetry) {
        onSuccess(tweetId, url, allowRetry);
    }
}
