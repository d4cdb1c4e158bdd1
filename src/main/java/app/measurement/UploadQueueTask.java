/*
 * Each call returns a new G6_2 wrapping a fresh AppInfoCallable for the stored context and app id;
 * nothing is cached between calls.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.G6_2;

import java.util.concurrent.Callable;

public final class UploadQueueTask implements Callable {
    public final MeasurementContext service;
    public final String appId;

    public UploadQueueTask(MeasurementContext measurementContext, String appId) {
        this.service = measurementContext;
        this.appId = appId;
    }

    @Override
    public final Object call() {
        return new G6_2(new AppInfoCallable(this.service, this.appId));
    }
}
