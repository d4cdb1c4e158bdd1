/*
 * Runnable whose store code picks one of three jobs on its single argument. The jobs are sending
 * storage consent settings to the measurement service, scheduling a job after the configured
 * upload delay, or, for any other code, draining a TaskScheduler. The drain loop takes due tasks
 * under the scheduler's lock and runs them outside it. When FINE logging is enabled, it times each
 * run with nanoTime.
 */
package app.measurement;

import android.os.RemoteException;

import java.util.logging.Level;

import runtime.NullChecks;
import scheduling.ScheduledTask;
import scheduling.TaskQueue;
import scheduling.TaskScheduler;

public final class SafeTask implements Runnable {
    public final int store;
    public final Object v1;

    public SafeTask(int i, Object obj) {
        this.store = i;
        this.v1 = obj;
    }

    @Override
    public final void run() {
        long startNanos;
        switch (this.store) {
            case 0:
                ConditionalPropertyHelper conditionalPropertyHelper = (ConditionalPropertyHelper) this.v1;
                MeasurementService measurementService = conditionalPropertyHelper.service;
                AppMeasurement appMeasurement = (AppMeasurement) conditionalPropertyHelper.owner;
                if (measurementService == null) {
                    Logger logger = appMeasurement.logger;
                    AppMeasurement.ensureInitialized(logger);
                    logger.error.log("Failed to send storage consent settings to service");
                    return;
                }
                try {
                    // Metadata is built with false. A null service or a RemoteException only logs,
                    // and onServiceUsed follows only a successful send.
                    measurementService.sendStorageConsentSettings(conditionalPropertyHelper.buildMetadata(false));
                    conditionalPropertyHelper.onServiceUsed();
                    return;
                } catch (RemoteException e) {
                    Logger logger2 = appMeasurement.logger;
                    AppMeasurement.ensureInitialized(logger2);
                    logger2.error.logWithArg(e, "Failed to send storage consent settings to the service");
                    return;
                }
            case 1:
                AppMeasurement appMeasurement2 = ((AppHolder) this.v1).app;
                AppMeasurement.ensureActive(appMeasurement2.scheduledJob);
                // The delay comes from the uploadDelay flag, read with a null argument after the
                // job is confirmed active.
                appMeasurement2.scheduledJob.schedule((Long) MeasurementFlags.uploadDelay.get(null));
                return;
            default:
                // Runs tasks until none is due; on failure this runner is handed back to the backend
                while (true) {
                    TaskScheduler taskScheduler = (TaskScheduler) this.v1;
                    ScheduledTask task;
                    synchronized (taskScheduler) {
                        // The task is fetched while holding the scheduler's monitor but run after
                        // releasing it; a null means nothing is due and ends this runner.
                        task = taskScheduler.awaitTaskToRun();
                    }
                    if (task == null) {
                        return;
                    }
                    TaskQueue queue = task.queue;
                    NullChecks.checkNotNull(queue);
                    // The logging level is read once per task, so start and end logs agree.
                    // startNanos of -1 marks that no start time was taken.
                    boolean isLoggable = TaskScheduler.logger.isLoggable(Level.FINE);
                    if (isLoggable) {
                        TaskScheduler.Backend backend = queue.scheduler.backend;
                        startNanos = System.nanoTime();
                        TaskLogging.log(task, queue, "starting");
                    } else {
                        startNanos = -1;
                    }
                    try {
                        try {
                            TaskScheduler.runTask((TaskScheduler) this.v1, task);
                        } catch (Throwable th) {
                            ((TaskScheduler) this.v1).backend.execute(this);
                            throw th;
                        }
                    } catch (Throwable failure) {
                        // The failure is logged with its elapsed time and then rethrown unchanged,
                        // so it still ends this loop.
                        if (isLoggable) {
                            TaskScheduler.Backend backend = queue.scheduler.backend;
                            TaskLogging.log(task, queue, "failed a run in ".concat(TaskLogging.formatDuration(System.nanoTime() - startNanos)));
                        }
                        throw failure;
                    }
                    if (isLoggable) {
                        TaskScheduler.Backend backend = queue.scheduler.backend;
                        TaskLogging.log(task, queue, "finished run in ".concat(TaskLogging.formatDuration(System.nanoTime() - startNanos)));
                    }
                }
        }
    }
}
