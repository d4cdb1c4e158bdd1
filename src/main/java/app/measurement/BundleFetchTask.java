/*
 * Runs on the measurement worker and decides whether a bundle request can go to the measurement
 * service. Play services are checked against the minimum version 12451000. When that check fails,
 * it logs a warning and answers the callback at once with an empty byte array. Otherwise it queues
 * a MultiModeTask on the same helper, carrying the request, app id and callback.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import availability.PlayServicesAvailability;

public final class BundleFetchTask implements Runnable {
    public final com.google.android.gms.internal.measurement.c0_2 callback;
    public final EventParcel request;
    public final String appId;
    public final AppMeasurementDynamiteService service;

    public BundleFetchTask(AppMeasurementDynamiteService appMeasurementDynamiteService, com.google.android.gms.internal.measurement.c0_2 callback, EventParcel eventParcel, String str) {
        this.callback = callback;
        this.request = eventParcel;
        this.appId = str;
        this.service = appMeasurementDynamiteService;
    }

    @Override
    public final void run() {
        AppMeasurementDynamiteService appMeasurementDynamiteService = this.service;
        ConditionalPropertyHelper helper = appMeasurementDynamiteService.q.getPropertyHelper();
        helper.checkOnWorker();
        helper.checkActive();
        AppMeasurement appMeasurement = (AppMeasurement) helper.owner;
        AppComponent component = appMeasurement.sessionIdSender;
        AppMeasurement.ensureCreated(component);
        // A non-zero result sends the empty payload to the callback, so the caller still gets an
        // answer when nothing can be bundled.
        if (PlayServicesAvailability.instance.check(((AppMeasurement) component.owner).context, 12451000) != 0) {
            Logger logger = appMeasurement.logger;
            AppMeasurement.ensureInitialized(logger);
            logger.warning.log("Not bundling data. Service unavailable or out of date");
            SessionIdSender sessionIdSender = appMeasurement.sessionIdSender;
            AppMeasurement.ensureCreated(sessionIdSender);
            sessionIdSender.sendBytes(this.callback, new byte[0]);
            return;
        }
        // Only reached after a zero result; the helper, request, app id and callback are passed
        // unchanged.
        helper.enqueue(new MultiModeTask(helper, this.request, this.appId, this.callback));
    }
}
