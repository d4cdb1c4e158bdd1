/*
 * Subscriber for CacheLoader.loadFromNetwork. a stores the handle that b, onComplete and onError
 * later use. Each value from b is posted as a ResultDeliveryTask and a final error as an
 * ErrorDeliveryTask2, so the callback runs when ResourceHelper runs the task. Errors other than
 * rate limits trigger one resubscription, counted through the loader's shared retryCount, before
 * they are reported.
 */
package app.cache;

import app.measurement.FormatUtils;

import app.cachesize.CacheSizeCallback;

import app.util.ResourceHelper;

public final class CacheObserver implements o6.h_2<Object> {
    /**
     * Volatile makes the value written in a visible to b, onComplete and onError on whichever
     * thread calls them.
     */
    public volatile q6.b_2 disposable;
    public final CacheLoader owner;
    public final CacheSizeCallback callback;
    public final o6.g_2 source;

    public CacheObserver(CacheLoader owner, CacheSizeCallback callback, o6.g_2 source) {
        this.owner = owner;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public final void a(q6.b_2 d) {
        disposable = d;
    }

    @Override
    public final void b(Object o) {
        CacheSizeCallback callback = this.callback;
        // When FormatUtils.disposeIfDestroyed returns true, the value is dropped and nothing is
        // posted.
        if (FormatUtils.disposeIfDestroyed(disposable, callback)) return;
        ResourceHelper resources = ResourceHelper.Holder.instance;
        resources.post(new ResultDeliveryTask(this, o, callback));
    }

    @Override
    public final void onComplete() {
        // The null check covers completion arriving before a has stored a handle.
        if (disposable != null) disposable.dispose();
    }

    @Override
    public final void onError(Throwable error) {
        CacheSizeCallback callback = this.callback;
        if (FormatUtils.disposeIfDestroyed(this.disposable, callback)) return;
        // retry once before reporting, unless rate limited
        if (!FormatUtils.isRateLimited(error)) {
            CacheLoader owner = this.owner;
            // First failure: the count is 1, so it becomes 2 and the source is resubscribed.
            // Second failure: the count is 2, so it resets to 1 and the error is reported. A
            // rate-limit error skips both steps and leaves the count unchanged.
            if (owner.retryCount < 2) {
                owner.retryCount++;
                o6.g_2 source = this.source;
                owner.loadFromNetwork(source, callback);
                return;
            }
            owner.retryCount = 1;
        }
        ResourceHelper resources = ResourceHelper.Holder.instance;
        resources.post(new ErrorDeliveryTask2(this, callback, error));
    }
}
