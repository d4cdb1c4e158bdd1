/*
 * Base holder of the measurement core. Its final flush checks the core's task scheduler with
 * checkNotNull and forwards the flush to it, and subclasses cannot override this.
 */
package app.measurement;

public class ServiceHelper extends ImplHolder {
    public ServiceHelper(MeasurementCore measurementCore) {
        super(measurementCore);
    }

    @Override
    public final void flush() {
        TaskScheduler scheduler = ((MeasurementCore) this.impl).scheduler;
        MeasurementCore.checkNotNull(scheduler);
        scheduler.flush();
    }
}
