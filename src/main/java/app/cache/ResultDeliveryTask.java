/*
 * Posted by CacheObserver.b for each value. run hands the value to BaseLoader.deliverResult, so
 * the CacheSizeCallback's onSuccess runs when ResourceHelper runs the task and any exception it
 * throws becomes a toast.
 */
package app.cache;

import app.cachesize.CacheSizeCallback;

public final class ResultDeliveryTask implements Runnable
{
    public final CacheObserver observer;
    public final Object value;
    public final CacheSizeCallback callback;

    public ResultDeliveryTask(CacheObserver observer, Object value, CacheSizeCallback callback) {
        this.observer = observer;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BaseLoader owner = observer.owner;
        CacheSizeCallback callback = this.callback;
        owner.deliverResult(value, callback);
    }
}
