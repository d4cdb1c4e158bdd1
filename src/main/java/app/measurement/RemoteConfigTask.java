/*
 * On each call, builds a new l4_2 from the string "internal.remoteConfig" and puts a "getValue"
 * entry in its map. That entry is an M3_2 wrapping a ConfigValueLookup made with mode 0 for the
 * stored context and app id. Nothing is cached between calls.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.l4_2;

import java.util.concurrent.Callable;

public final class RemoteConfigTask implements Callable {
    public final MeasurementContext service;
    public final String appId;

    public RemoteConfigTask(MeasurementContext measurementContext, String appId) {
        this.service = measurementContext;
        this.appId = appId;
    }

    @Override
    public final Object call() {
        MeasurementContext measurementContext = this.service;
        String appId = this.appId;
        ConfigValueLookup lookup = new ConfigValueLookup(measurementContext, appId, 0);
        com.google.android.gms.internal.measurement.i_2 remoteConfig = new l4_2("internal.remoteConfig");
        remoteConfig.r.put("getValue", new com.google.android.gms.internal.measurement.M3_2(lookup));
        return remoteConfig;
    }
}
