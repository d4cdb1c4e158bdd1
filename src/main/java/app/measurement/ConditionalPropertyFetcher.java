/*
 * Fetches conditional user properties from the measurement service and hands them to a waiting
 * thread through a shared AtomicReference. That reference is both the result slot and the monitor.
 * Under its lock, run stores a list and then notifies. The list is the service reply, or an empty
 * list when no service is connected or the remote call fails. A caller must wait on that same
 * reference object to see the result.
 */
package app.measurement;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertyFetcher implements Runnable {
    /**
     * Shared with the caller, which reads the list from it and waits on it as a monitor.
     */
    public final AtomicReference result;
    public final String origin;
    public final String name;
    public final AppMetadata appMetadata;
    public final ConditionalPropertyHelper helper;

    public ConditionalPropertyFetcher(ConditionalPropertyHelper conditionalPropertyHelper, AtomicReference atomicReference, String origin, String name, AppMetadata appMetadata) {
        this.result = atomicReference;
        this.origin = origin;
        this.name = name;
        this.appMetadata = appMetadata;
        this.helper = conditionalPropertyHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AtomicReference atomicReference = this.result;
        // The lock must be held, because Object.notify throws IllegalMonitorStateException when
        // called without it.
        synchronized (atomicReference) {
            // Every path wakes the thread waiting on the result.
            try {
                try {
                    ConditionalPropertyHelper conditionalPropertyHelper = this.helper;
                    MeasurementService measurementService = conditionalPropertyHelper.service;
                    // With no service connected, an empty list is stored instead of leaving the
                    // slot unset, so the waiter still wakes with a usable value.
                    if (measurementService == null) {
                        AnalyticsLogger analyticsLogger = ((AppMeasurement) conditionalPropertyHelper.measurement).logger;
                        AppMeasurement.ensureInitialized(analyticsLogger);
                        analyticsLogger.error.logArgs("(legacy) Failed to get conditional properties; not connected to service", null, this.origin, this.name);
                        atomicReference.set(Collections.EMPTY_LIST);
                    } else {
                        if (TextUtils.isEmpty(null)) {
                            // The filtered query sends the origin, the name and the app metadata,
                            // and the list it returns replaces the slot's contents.
                            AppMetadata appMetadata = this.appMetadata;
                            atomicReference.set(measurementService.getConditionalPropertiesFiltered(this.origin, this.name, appMetadata));
                        } else {
                            atomicReference.set(measurementService.getConditionalProperties(null, this.origin, this.name));
                        }
                        // afterServiceCall runs only after a successful service call; it does not
                        // run on the disconnected or exception paths.
                        conditionalPropertyHelper.afterServiceCall();
                    }
                    atomicReference.notify();
                } catch (RemoteException e) {
                    AnalyticsLogger analyticsLogger2 = ((AppMeasurement) this.helper.measurement).logger;
                    AppMeasurement.ensureInitialized(analyticsLogger2);
                    analyticsLogger2.error.logArgs("(legacy) Failed to get conditional properties; remote exception", null, this.origin, e);
                    this.result.set(Collections.EMPTY_LIST);
                    this.result.notify();
                }
            } catch (Throwable e2) {
                this.result.notify();
                throw e2;
            }
        }
    }
}
