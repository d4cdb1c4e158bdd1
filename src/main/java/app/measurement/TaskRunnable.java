/*
 * Runs one of three jobs selected by kind, reading target and payload as the types that job needs.
 * Kind 0 asks the connected remote measurement service to reset data with the given
 * RequestMetadata. Kind 1 passes a task's result to a success listener under its dispatcher's
 * lock. Kind 2 evaluates a script string in a web view. The general constructor takes target
 * before payload.
 */
package app.measurement;

import android.os.RemoteException;

import tasks.SuccessDispatcher;
import tasks.SuccessListener;
import tasks.TaskResult;
import web.ScriptBridge;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RemoteServiceClient session = (RemoteServiceClient) this.target;
                RemoteMeasurementService remote = session.remote;
                MeasurementService impl = (MeasurementService) session.service;
                // Without a connection the reset is only logged as an error, and afterRemoteCall
                // is not called.
                if (remote == null) {
                    MeasurementLogger logger = impl.logger;
                    MeasurementService.requireInitialized(logger);
                    logger.error.log("Failed to reset data on the service: not connected to service");
                } else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        remote.resetData((RequestMetadata) this.payload);
                    } catch (RemoteException e) {
                        MeasurementLogger logger2 = impl.logger;
                        MeasurementService.requireInitialized(logger2);
                        logger2.error.logValue(e, "Failed to reset data on the service: remote exception");
                    }
                    session.afterRemoteCall();
                }
                return;
            case 1:
                // The listener is read and called while holding the dispatcher's lock; if it is
                // null, the result is ignored.
                synchronized (((SuccessDispatcher) this.target).lock) {
                    SuccessListener callback = ((SuccessDispatcher) this.target).listener;
                    if (callback != null) {
                        callback.onSuccess(((TaskResult) this.payload).getResult());
                    }
                    return;
                }
            default:
                ((ScriptBridge) this.payload).host.webView.evaluateJavascript((String) this.target, null);
                return;
        }
    }

    public TaskRunnable(ScriptBridge payload, String target) {
        this.kind = 2;
        this.payload = payload;
        this.target = target;
    }
}
