/*
 * Posted by NetworkObserver.onError once its retry is used or when the error is a rate limit. run
 * passes the error to the observer's loader through handleError(false, ...), so the callback's
 * onError receives it, with rate limits rewrapped as status 429.
 */
package app.cache;

import app.callback.SizeLoadCallback;

public final class ErrorDeliveryTask implements Runnable
{
    public final NetworkObserver observer;
    public final SizeLoadCallback callback;
    public final Throwable error;

    public ErrorDeliveryTask(NetworkObserver observer, SizeLoadCallback callback, Throwable error) {
        this.observer = observer;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        NetworkObserver observer = this.observer;
        SizeLoadCallback callback = this.callback;
        NetworkLoader owner = observer.owner;
        owner.handleError(false, callback, error);
    }
}
