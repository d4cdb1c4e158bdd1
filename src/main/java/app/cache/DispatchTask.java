/*
 * Runnable whose behaviour depends on kind. Kind 0 reports an exception from
 * CallbackHandler.onResponse by calling the handler owner's handleError(false, ...), with value as
 * the callback and extra as the exception. Any other kind wraps value as a Runnable in a
 * WrappedTask with the payload and runs it on the DispatchHolder's executor.
 */
package app.cache;

import app.callback.SizeLoadCallback;

import app.dispatch.DispatchHolder;
import app.dispatch.Message.Payload;

import app.worker.WrappedTask;

public final class DispatchTask implements Runnable {
    public final Object target;
    public final Object value;
    public final Object extra;
    public final int kind;

    public DispatchTask(Object target, Object value, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CallbackHandler handle = (CallbackHandler) target;
                Exception error = (Exception) extra;
                NetworkLoader owner = handle.owner;
                // Passing false sends the error straight to onError without the filter, after any
                // rate-limit rewrap.
                owner.handleError(false, (SizeLoadCallback) value, error);
                break;
            }
            default: {
                DispatchHolder holder = (DispatchHolder) target;
                // The payload comes from extra and the task from value, so callers must fill the
                // constructor arguments in that order.
                Payload payload = (Payload) extra;
                Runnable task = (Runnable) value;
                WrappedTask message = new WrappedTask(2, task, payload);
                holder.executor.execute(message);
                break;
            }
        }
    }
}
