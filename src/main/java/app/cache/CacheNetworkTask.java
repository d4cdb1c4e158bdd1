/*
 * Runnable with two behaviours chosen by kind. Kind 0 treats target as the cache loader, value as
 * the source and extra as the callback: it starts a network load when connected and otherwise
 * reports offline through handleCacheMode. Every other kind wraps value as a Runnable in a
 * DownloadDispatchTask with the payload and runs it on the DispatchHolder's executor. The fields
 * are untyped, so the caller must pass objects that match the kind or the casts fail at run time.
 */
package app.cache;

import app.download3.DownloadDispatchTask;

import app.measurement.ConnectivityChecker;

import app.cachesize.CacheLoaderImpl;
import app.cachesize.CacheSizeCallback;

import app.dispatch.DispatchHolder;
import app.dispatch.Message.Payload;

public final class CacheNetworkTask implements Runnable {
    public final Object target;
    public final Object value;
    public final Object extra;
    public final int kind;

    public CacheNetworkTask(Object target, Object value, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Casting to CacheLoaderImpl means kind 0 needs that concrete subclass, not just
                // any CacheLoader.
                CacheLoader loader = (CacheLoaderImpl) target;
                // Sleeping 0 ms adds no fixed wait, unlike the 600 ms in CacheLoadTask.
                try { Thread.sleep(0); } catch (InterruptedException e) { e.printStackTrace(); }
                boolean connected = ConnectivityChecker.isConnected();
                CacheSizeCallback callback = (CacheSizeCallback) extra;
                if (connected) {
                    o6.g_2 source = (o6.g_2) value;
                    try {
                        // Exceptions thrown while setting up the load only print a trace; the
                        // callback is not told.
                        loader.loadFromNetwork(source, callback);
                    } catch (Exception e) { e.printStackTrace(); }
                } else {
                    // In this mode the callback gets a NoConnectionException through onError.
                    BaseLoader.handleCacheMode("SHOW_CACHE_AND_NETWORK_DATA", callback);
                }
                break;
            }
            default: {
                DispatchHolder holder = (DispatchHolder) target;
                Payload payload = (Payload) extra;
                Runnable task = (Runnable) value;
                DownloadDispatchTask message = new DownloadDispatchTask(2, task, payload);
                holder.executor.execute(message);
                break;
            }
        }
    }
}
