package app.progress;

/**
 * Receives an item's stored download progress (percent, finished) on the main thread
 * (DownloadTaskRunnable kind 1 through CallbackTask). Implementors spell the call onProgress or
 * onProgressChanged.
 */
public interface DownloadProgressCallback {
    default void update(int percent, boolean finished) {
        onProgress(percent, finished);
    }

    default void onProgress(int percent, boolean finished) {
        onProgressChanged(percent, finished);
    }

    default void onProgressChanged(int percent, boolean finished) {
    }
}
