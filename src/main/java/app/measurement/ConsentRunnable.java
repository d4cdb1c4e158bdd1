/*
 * Runs one of two jobs, chosen by the constructor through kind, and both use the stored time. One
 * applies a developer consent bundle; the other binds a service record and then queues a callback
 * on the conditional helper.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

import app.tasks.CallbackRunnable;

public final class ConsentRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final long time;
    public final Object payload;

    public ConsentRunnable(ConsentCallback consentCallback, Bundle bundle, long time) {
        kind = 0;
        target = consentCallback;
        payload = bundle;
        this.time = time;
    }

    public ConsentRunnable(ServiceManager serviceManager, ServiceRecord serviceRecord, long time) {
        kind = 1;
        target = serviceRecord;
        this.time = time;
        payload = serviceManager;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ConsentCallback consentCallback = (ConsentCallback) target;
                // The bundle is applied, with 0 and the stored time, only when no app id is set.
                // Otherwise it is dropped with a log message.
                if (TextUtils.isEmpty(((AppMeasurement) consentCallback.appMeasurement).getConsent().getAppId())) {
                    consentCallback.handleConsent((Bundle) payload, 0, time);
                    break;
                } else {
                    Logger logger = ((AppMeasurement) consentCallback.appMeasurement).logger;
                    AppMeasurement.checkLogger(logger);
                    logger.eventLogger.log("Using developer consent only; google app id found");
                    break;
                }
            default:
                // After binding with false and the stored time, pendingBinder is cleared. The
                // helper's begin and end then run before a CallbackRunnable is enqueued on it.
                long bindTime = time;
                ((ServiceManager) payload).bind((ServiceRecord) target, false, bindTime);
                ServiceManager serviceManager = (ServiceManager) payload;
                serviceManager.pendingBinder = null;
                ConditionalPropertyHelper helper = ((AppMeasurement) serviceManager.appMeasurement).getConditionalHelper();
                helper.begin();
                helper.end();
                helper.enqueue(new CallbackRunnable(helper, null));
                break;
        }
    }
}
