/*
 * Executor task created by NetworkLoader.scheduleNetwork. It sleeps for the requested delay, then
 * subscribes the source through subscribeNetwork when connected. Otherwise it reports offline
 * through handleCacheMode in network-only mode.
 */
package app.cache;

import app.measurement.ConnectivityChecker;

import app.callback.SizeLoadCallback;

public final class DelayedLoadTask implements Runnable
{
    public final NetworkLoader loader;
    public final long delayMillis;
    public final o6.g_2 source;
    public final SizeLoadCallback callback;

    public DelayedLoadTask(NetworkLoader loader, long delayMillis, o6.g_2 source, SizeLoadCallback callback) {
        this.loader = loader;
        this.delayMillis = delayMillis;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public final void run() {
        NetworkLoader loader = this.loader;
        long delayMillis = this.delayMillis;
        // An interrupt cuts the wait short and the load still proceeds; a negative delay makes
        // Thread.sleep throw IllegalArgumentException, which is not caught here.
        try { Thread.sleep(delayMillis); } catch (InterruptedException e) { e.printStackTrace(); }
        if (ConnectivityChecker.isConnected()) loader.subscribeNetwork(source, callback);
        else BaseLoader.handleCacheMode("ONLY_SHOW_NETWORKD_DATA", callback);
    }
}
