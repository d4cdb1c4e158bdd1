package app.paging;

/**
 * Receives the load of a page of downloaded items (DownloadedObjectPageModel): onStart before it runs, then onSuccess with the page or onError
 * with 510 (nothing saved), 520 (no more rows) and a message.
 */
public interface DownloadCacheStore {
    void onStart();

    void onSuccess(Object data);

    void onError(int code, String message);
}
