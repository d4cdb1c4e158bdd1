/*
 * Task that only logs a warning, through the helper's core logger, that tasks have been queued for
 * a long time. It changes no state and does nothing to the queue itself.
 */
package app.measurement;

public final class QueueStallTask extends ServiceTask {
    public final ConditionalPropertyHelper service;

    public QueueStallTask(ConditionalPropertyHelper conditionalPropertyHelper, MeasurementCore measurementCore) {
        super(measurementCore);
        this.service = conditionalPropertyHelper;
    }

    @Override
    public final void onRun() {
        ConditionalPropertyHelper conditionalPropertyHelper = this.service;
        MeasurementLogger logger = ((MeasurementCore) conditionalPropertyHelper.impl).logger;
        MeasurementCore.checkNotNull(logger);
        logger.warn.log("Tasks have been queued for a long time");
    }
}
