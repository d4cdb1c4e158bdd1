/*
 * Runnable with two behaviours chosen by kind. Kind 0 treats target as a ConsentCallback and calls
 * notifyConsent. Any other kind treats target as a ConditionalPropertyHelper and sends the DMA
 * consent settings built by buildDmaSettings(false) to its service client. In that case a missing
 * client or a RemoteException is logged at error level and the task ends, and recordSend runs only
 * after a successful send.
 */
package app.measurement;

import android.os.RemoteException;

public final class DmaConsentTask implements Runnable {
    public final InitializableComponent2 target;
    public final int kind;

    public DmaConsentTask(InitializableComponent2 component, int i) {
        this.kind = i;
        this.target = component;
    }

    @Override
    public final void run() {
        // kind must match the target's real type, because each branch casts target without
        // checking it.
        switch (this.kind) {
            case 0:
                ((ConsentCallback) this.target).notifyConsent();
                return;
            default:
                ConditionalPropertyHelper conditionalPropertyHelper = (ConditionalPropertyHelper) this.target;
                MeasurementService service = conditionalPropertyHelper.client;
                MeasurementCore appMeasurement = (MeasurementCore) conditionalPropertyHelper.impl;
                if (service == null) {
                    MeasurementLogger logger = appMeasurement.logger;
                    MeasurementCore.checkNotNull(logger);
                    logger.error.log("Failed to send Dma consent settings to service");
                    return;
                }
                try {
                    service.sendConsent(conditionalPropertyHelper.buildDmaSettings(false));
                    conditionalPropertyHelper.recordSend();
                    return;
                } catch (RemoteException e) {
                    MeasurementLogger logger = appMeasurement.logger;
                    MeasurementCore.checkNotNull(logger);
                    logger.error.log(e, "Failed to send Dma consent settings to the service");
                    return;
                }
        }
    }
}
