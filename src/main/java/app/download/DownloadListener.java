/*
 * Subclasses override only the hooks they need. Every hook receives the DownloadRecord it
 * concerns, plus byte counts, speeds, retry counts or the error.
 */
package app.download;

import app.download.tasks.DownloadRecord;

/**
 * Download event callbacks; every method does nothing unless overridden.
 */
public class DownloadListener {

    public void onFinish(DownloadRecord downloadModel) {
    }

    public void onSuccess(DownloadRecord caller, String filePath, boolean success, long totalBytes, long totalTime) {
    }

    public void onError(DownloadRecord downloadModel, Throwable error) {
    }

    public void onProgress(DownloadRecord caller, long totalBytes, long downloadedBytes) {
    }

    public void onSpeedUpdate(DownloadRecord caller, long bytesPerSec, long downloadedFiles) {
    }

    public void onRetry(DownloadRecord caller, long current, long totalRetry) {
    }

    public void onCancel(DownloadRecord caller) {
    }
}
