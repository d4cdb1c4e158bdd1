/*
 * Empties the download manager's URL cache when one exists, then has the manager refresh; the
 * refresh runs even when the cache is null.
 */
package app.link;

import app.download.DownloadManager;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheClearTask implements Runnable {
    @Override
    public final void run() {
        DownloadManager manager = DownloadManager.DownloadManagerHolder.INSTANCE;
        ConcurrentHashMap<String, String> urlCache = manager.urlCache;
        if (urlCache != null) {
            urlCache.clear();
        }
        manager.refresh();
    }
}
