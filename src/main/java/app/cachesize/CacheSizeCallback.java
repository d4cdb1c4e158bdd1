package app.cachesize;

import app.callback.SizeLoadCallback;

/**
 * A SizeLoadCallback for CacheLoader's subscriptions (CacheObserver delivers to it).
 */
public abstract class CacheSizeCallback extends SizeLoadCallback {
    public CacheSizeCallback() {
        super(0);
    }

    public CacheSizeCallback(int kind) {
        super(kind);
    }
}
