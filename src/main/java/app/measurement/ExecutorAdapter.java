/*
 * Executor that runs nothing on the calling thread's behalf itself. Each execute call fetches the
 * TaskScheduler of the consent callback's core, checks it with checkNotNull and hands the runnable
 * to its post method.
 */
package app.measurement;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    public final ConsentCallback client;

    public ExecutorAdapter(ConsentCallback consentCallback) {
        this.client = consentCallback;
    }

    @Override
    public final void execute(Runnable runnable) {
        ConsentCallback consentCallback = this.client;
        TaskScheduler scheduler = ((MeasurementCore) consentCallback.impl).scheduler;
        MeasurementCore.checkNotNull(scheduler);
        scheduler.post(runnable);
    }
}
