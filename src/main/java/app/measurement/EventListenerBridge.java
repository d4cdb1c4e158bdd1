/*
 * Adapts the EventListener interface to an i0_2 listener by forwarding each event's long value,
 * bundle and two strings, in the same order, to its u1 method. A RemoteException from that call is
 * caught and logged as a warning through the service's core. If the service's q field is null, the
 * exception is dropped without any log.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerBridge implements EventListener {
    public final AppMeasurementDynamiteService service;
    public final i0_2 listener;

    public EventListenerBridge(AppMeasurementDynamiteService appMeasurementDynamiteService, i0_2 eventListener) {
        this.service = appMeasurementDynamiteService;
        this.listener = eventListener;
    }

    @Override
    public final void onEvent(long j, Bundle bundle, String str, String str2) {
        try {
            this.listener.u1(j, bundle, str, str2);
        } catch (RemoteException e) {
            MeasurementCore appMeasurement = this.service.q;
            if (appMeasurement != null) {
                MeasurementLogger logger = appMeasurement.logger;
                MeasurementCore.checkNotNull(logger);
                logger.warn.log(e, "Event listener threw exception");
            }
        }
    }
}
