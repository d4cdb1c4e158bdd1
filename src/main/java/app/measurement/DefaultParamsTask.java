/*
 * Sends default event parameters to the measurement service on whatever thread runs it. If the
 * helper has no service client, it logs an error and stops. When the DEFAULT_PARAMS flag is
 * enabled, it hands off to dispatchParams. Otherwise it calls setDefaultParams with the metadata
 * and bundle, records the send, and logs a RemoteException instead of letting it escape.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public final class DefaultParamsTask implements Runnable {
    public final ConditionalPropertyHelper service;
    public final AppMetadata eventParams;
    public final boolean flag;
    public final ConsentSettings alternate;
    public final Bundle bundle;

    public DefaultParamsTask(ConditionalPropertyHelper conditionalPropertyHelper, AppMetadata appMetadata, boolean z, ConsentSettings consentSettings, Bundle bundle) {
        this.eventParams = appMetadata;
        this.flag = z;
        this.alternate = consentSettings;
        this.bundle = bundle;
        this.service = conditionalPropertyHelper;
    }

    @Override
    public final void run() {
        ConditionalPropertyHelper conditionalPropertyHelper = this.service;
        MeasurementService service = conditionalPropertyHelper.client;
        MeasurementCore appMeasurement = (MeasurementCore) conditionalPropertyHelper.impl;
        if (service == null) {
            MeasurementLogger logger = appMeasurement.logger;
            MeasurementCore.checkNotNull(logger);
            logger.error.log("Failed to send default event parameters to service");
            return;
        }
        DownloadTask config = appMeasurement.config;
        MeasurementFlag defaultParams = MeasurementFlags.DEFAULT_PARAMS;
        // The flag is queried with a null first argument. The enabled path returns early, so the
        // bundle field is never sent in that case.
        if (config.isFlagEnabled(null, defaultParams)) {
            // Consent settings go along only when flag is false: flag true passes null, flag false
            // passes alternate.
            conditionalPropertyHelper.dispatchParams(service, !this.flag ? this.alternate : null, this.eventParams);
            return;
        }
        try {
            service.setDefaultParams(this.eventParams, this.bundle);
            // Reached only when setDefaultParams returned without throwing, so a failed call is
            // never counted as a send.
            conditionalPropertyHelper.recordSend();
        } catch (RemoteException e) {
            MeasurementLogger logger = appMeasurement.logger;
            MeasurementCore.checkNotNull(logger);
            logger.error.log(e, "Failed to send default event parameters to service");
        }
    }
}
