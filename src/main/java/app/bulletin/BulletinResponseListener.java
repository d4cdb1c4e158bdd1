package app.bulletin;

import app.cachesize.CacheSizeCallback;

/**
 * Hands the bulletin fetch's outcome to the request's listener: the model then onComplete, or the
 * error as code 333 with its message.
 */
public final class BulletinResponseListener extends CacheSizeCallback {
    public final BulletinRequest request;

    public BulletinResponseListener(BulletinRequest request) {
        super(0);
        this.request = request;
    }

    @Override
    public final void onSuccess(Object result) {
        request.requestState = 0;
        request.listener.onSuccess(result);
        request.listener.onComplete();
    }

    @Override
    public final void onError(Throwable error) {
        request.requestState = 0;
        request.listener.onError(333, error == null ? null : error.getMessage());
        request.listener.onComplete();
    }
}
