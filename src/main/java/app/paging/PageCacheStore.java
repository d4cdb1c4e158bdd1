package app.paging;

/**
 * Receives the load of a page of posts (DownloadPageModel): onStart before it runs, then onSuccess with the page or onError
 * with 510 (nothing saved), 520 (no more rows) and a message.
 */
public interface PageCacheStore {
    void onStart();

    void onSuccess(Object data);

    void onError(int code, String message);
}
