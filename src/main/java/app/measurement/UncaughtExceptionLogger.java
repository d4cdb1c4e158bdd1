/*
 * Uncaught-exception handler that logs the throwable at error level, under its fixed label,
 * through the scheduler's core logger. Being synchronized, it logs failures from threads sharing
 * this handler one at a time.
 */
package app.measurement;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final TaskScheduler owner;
    public final String label;

    public UncaughtExceptionLogger(TaskScheduler fifoPriorityTaskExecutor, String str) {
        this.owner = fifoPriorityTaskExecutor;
        this.label = str;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        MeasurementLogger logger = ((MeasurementCore) this.owner.impl).logger;
        MeasurementCore.checkNotNull(logger);
        logger.error.log(th, this.label);
    }
}
