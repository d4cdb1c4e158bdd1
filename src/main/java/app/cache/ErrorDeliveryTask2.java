/*
 * Final error report for CacheObserver, posted once its single retry is used or when the error is
 * a rate limit. run hands the error to the observer's CacheLoader through handleError with
 * filtering off, so the CacheSizeCallback's onError is called.
 */
package app.cache;

import app.cachesize.CacheSizeCallback;

public final class ErrorDeliveryTask2 implements Runnable
{
    public final CacheObserver    observer;
    public final CacheSizeCallback callback;
    public final Throwable        error;

    public ErrorDeliveryTask2(CacheObserver observer, CacheSizeCallback callback, Throwable error) {
        this.observer = observer;
        this.callback = callback;
        this.error    = error;
    }

    @Override
    public final void run() {
        CacheObserver observer = this.observer;
        CacheSizeCallback callback = this.callback;
        Throwable error = this.error;
        BaseLoader owner = observer.owner;
        // Called through an instance, but handleError is static and reads no loader state.
        owner.handleError(false, callback, error);
    }
}
