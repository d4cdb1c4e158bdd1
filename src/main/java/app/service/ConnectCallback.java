package app.service;

import app.download.DownloadManager;

/**
 * Runs once the download service is bound: hands it the parallel download count, which the
 * service only takes while connected.
 */
public final class ConnectCallback implements Runnable {
    public static final ConnectCallback INSTANCE = new ConnectCallback();

    @Override
    public void run() {
        DownloadManager manager = DownloadManager.DownloadManagerHolder.INSTANCE;
        manager.setMaxDownloadCount(manager.maxDownloadCount);
    }
}
