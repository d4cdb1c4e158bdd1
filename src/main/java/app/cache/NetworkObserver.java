/*
 * Subscriber for NetworkLoader.subscribeNetwork. a stores the handle used by b, onComplete and
 * onError. Each value from b is posted as a ResultTask of kind 0 and a final error as an
 * ErrorDeliveryTask, so the callback runs when ResourceHelper runs the task. Errors other than
 * rate limits resubscribe once, counted through the loader's shared retryCount.
 */
package app.cache;

import app.measurement.FormatUtils;

import app.callback.SizeLoadCallback;

import app.util.ResourceHelper;

public final class NetworkObserver implements o6.h_2<Object> {
    /**
     * Volatile makes the value written in a visible to b, onComplete and onError on whichever
     * thread calls them.
     */
    public volatile q6.b_2 disposable;
    public final NetworkLoader owner;
    public final SizeLoadCallback callback;
    public final o6.g_2 source;

    public NetworkObserver(NetworkLoader owner, SizeLoadCallback callback, o6.g_2 source) {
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
        SizeLoadCallback callback = this.callback;
        // When FormatUtils.disposeIfDestroyed returns true, the value is dropped and nothing is
        // posted.
        if (FormatUtils.disposeIfDestroyed(disposable, callback)) return;
        ResourceHelper resources = ResourceHelper.Holder.instance;
        // Kind 0 makes ResultTask call the loader's deliverResult with this value and callback.
        resources.post(new ResultTask(this, o, callback, 0));
    }

    @Override
    public final void onComplete() {
        if (disposable != null) disposable.dispose();
    }

    @Override
    public final void onError(Throwable error) {
        SizeLoadCallback callback = this.callback;
        if (FormatUtils.disposeIfDestroyed(this.disposable, callback)) return;
        // retry once before reporting, unless rate limited
        if (!FormatUtils.isRateLimited(error)) {
            NetworkLoader owner = this.owner;
            // Count 1 becomes 2 and resubscribes; count 2 resets to 1 and reports. A rate-limit
            // error is reported at once and leaves the count alone.
            if (owner.retryCount < 2) {
                owner.retryCount++;
                o6.g_2 source = this.source;
                // The retry goes straight to subscribeNetwork rather than scheduleNetwork, so it
                // has no delay, no loading indicator and no count reset.
                owner.subscribeNetwork(source, callback);
                return;
            }
            owner.retryCount = 1;
        }
        ResourceHelper resources = ResourceHelper.Holder.instance;
        ErrorDeliveryTask deliveryTask = new ErrorDeliveryTask(this, callback, error);
        resources.post(deliveryTask);
    }
}
