/*
 * Task run on inactivity. It first flushes through the helper, then asks whether the helper is
 * still connected. Only in that case does it log an info message and disconnect.
 */
package app.measurement;

public final class InactivityDisconnectTask extends ServiceTask {
    public final ConditionalPropertyHelper service;

    public InactivityDisconnectTask(ConditionalPropertyHelper conditionalPropertyHelper, MeasurementCore measurementCore) {
        super(measurementCore);
        this.service = conditionalPropertyHelper;
    }

    @Override
    public final void onRun() {
        ConditionalPropertyHelper conditionalPropertyHelper = this.service;
        // Flushing comes before the connection check, so the disconnect decision is made after
        // pending scheduled work has been pushed through.
        conditionalPropertyHelper.flush();
        if (conditionalPropertyHelper.isConnected()) {
            MeasurementLogger logger = ((MeasurementCore) conditionalPropertyHelper.impl).logger;
            MeasurementCore.checkNotNull(logger);
            logger.info.log("Inactivity, disconnecting from the service");
            conditionalPropertyHelper.disconnect();
        }
    }
}
