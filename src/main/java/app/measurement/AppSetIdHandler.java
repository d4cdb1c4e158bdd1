/*
 * Adapts one owner object to three interfaces, with each method casting owner to the type it
 * needs, so only the method matching the object actually passed in can be called. resolveAppSetId
 * turns a failed app-set-ID task result into a fallback request or a new failed task. logEvent
 * checks the app ID and hands the event to the manager's worker. f calls d() on the owner's s
 * field when that field is set.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

import api.ApiError;
import appset.AppSetClient;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.internal.ads.Rn;
import com.google.android.gms.internal.ads.wo;
import tasks.SettableTask;
import tasks.TaskContinuation;
import tasks.TaskResult;

import java.util.concurrent.atomic.AtomicInteger;

public final class AppSetIdHandler implements EventLogger, wo, TaskContinuation {
    public final Object owner;

    public AppSetIdHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object resolveAppSetId(TaskResult result) {
        // Successful and canceled results pass through unchanged, as do failures whose exception
        // is not an ApiError.
        if (!result.isSuccessful() && !result.isCanceled()) {
            Exception error = result.getException();
            if (error instanceof ApiError) {
                int code = ((ApiError) error).status.code;
                // Codes 43001, 43002, 43003 and 17 switch to the owner's fallback client. Codes
                // 43000 and 15 become a new failed task with a readable message. Any other code
                // returns the original result.
                if (code != 43001 && code != 43002 && code != 43003 && code != 17) {
                    if (code == 43000) {
                        Exception failure = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                        SettableTask task = new SettableTask();
                        task.setException(failure);
                        return task;
                    }
                    if (code == 15) {
                        Exception failure = new Exception("The operation to get app set ID timed out. Please try again later.");
                        SettableTask task = new SettableTask();
                        task.setException(failure);
                        return task;
                    }
                } else {
                    result = ((AppSetClient) this.owner).fallback.requestAppSetId();
                }
            }
        }
        return result;
    }

    @Override
    public void logEvent(String appId, Bundle bundle, String source) {
        boolean empty = TextUtils.isEmpty(appId);
        MeasurementManager service = (MeasurementManager) this.owner;
        // With no app ID the event is dropped; an error is logged only if the measurement service
        // exists.
        if (empty) {
            MeasurementService impl = service.measurementService;
            if (impl != null) {
                MeasurementLogger logger = impl.logger;
                MeasurementService.requireInitialized(logger);
                logger.error.logValue(source, "AppId not known when logging event");
            }
            return;
        }
        // The event is logged later on the worker, through LogEventTask, not on the calling
        // thread.
        service.getWorker().schedule(new LogEventTask(this, appId, source, bundle));
    }

    @Override
    public void f(String event, int code, String detail, boolean enabled) {
        Rn listener = ((zzl) owner).s;
        if (listener != null) {
            listener.d();
        }
    }

    /**
     * With this constructor the owner is an AtomicInteger starting at zero.
     */
    public AppSetIdHandler() {
        this.owner = new AtomicInteger(0);
    }
}
