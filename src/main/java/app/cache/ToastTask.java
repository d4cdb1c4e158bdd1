/*
 * Runnable with two forms chosen by constructor. The (boolean, SizeLoadCallback) form sets kind 0
 * and reports a missing connection: a toast of the NoConnectionException message when flag is
 * true, or onError on the callback when it is false. The (DownloadResultCallback, boolean) form
 * sets kind 1 and passes flag to onResult. handleCacheMode always uses kind 0 with false.
 */
package app.cache;

import app.error.NoConnectionException;

import app.callback.DownloadResultCallback;

import app.callback.SizeLoadCallback;

import common.ToastUtils;

public final class ToastTask implements Runnable {
    /**
     * Fixed by which constructor ran; the argument order is what tells the two constructors apart.
     */
    public final int kind;
    public final Object target;
    public final boolean flag;

    public ToastTask(DownloadResultCallback target, boolean flag) {
        this.kind = 1;
        this.target = target;
        this.flag = flag;
    }

    public ToastTask(boolean flag, SizeLoadCallback target) {
        this.kind = 0;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                if (flag) {
                    NoConnectionException exception = new NoConnectionException();
                    String msg = exception.getMessage();
                    ToastUtils.show(msg);
                } else {
                    SizeLoadCallback adapter = (SizeLoadCallback) target;
                    NoConnectionException exception = new NoConnectionException();
                    // onError is called directly here, so an exception from the callback
                    // propagates out of run, unlike the wrapped calls in BaseLoader.
                    adapter.onError(exception);
                }
                break;
            }
            default: {
                DownloadResultCallback callback = (DownloadResultCallback) target;
                callback.onResult(flag);
                break;
            }
        }
    }
}
