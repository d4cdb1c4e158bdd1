/*
 * Worker backed by its own one-thread scheduled executor. Each runnable is wrapped in a
 * ScheduleRunnable, submitted, and handed its Future, so that disposing the wrapper can cancel it.
 * Disposing the worker shuts the executor down, and later schedule calls return EmptyDisposable
 * without submitting anything.
 */
package app.scheduler;

import app.reactive.disposable.Disposable;
import app.reactive.errors.ErrorReporter;
import app.reactive.internal.DisposableContainer;
import app.reactive.internal.EmptyDisposable;
import app.reactive.operators.WorkerTasks;
import app.reactive.scheduler.TaskScheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ScheduledWorker extends TaskScheduler.Worker {
    public final ScheduledExecutorService executor;
    public volatile boolean disposed;

    public ScheduledWorker(NamedThreadFactory namedThreadFactory) {
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1, namedThreadFactory);
        // When tracking is on, the executor is registered in ExecutorPools.trackedExecutors, keyed
        // by itself.
        if (ExecutorPools.trackingEnabled && service instanceof ScheduledThreadPoolExecutor) {
            ExecutorPools.trackedExecutors.put((ScheduledThreadPoolExecutor) service, service);
        }
        this.executor = service;
    }

    @Override
    public final Disposable schedule(Runnable runnable, TimeUnit timeUnit) {
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        }
        return scheduleRunnable(runnable, timeUnit, null);
    }

    @Override
    public final void execute(WorkerTasks.Task task) {
        schedule(task, null);
    }

    public final ScheduleRunnable scheduleRunnable(Runnable runnable, TimeUnit timeUnit, DisposableContainer disposableContainer) {
        ScheduleRunnable task = new ScheduleRunnable(runnable, disposableContainer);
        // If the container refuses the task, the task is returned without being submitted.
        if (disposableContainer != null && !disposableContainer.add(task)) {
            return task;
        }
        // timeUnit is not used here: submit runs the task as soon as the single thread is free,
        // and the cast picks the submit(Callable) overload.
        ExecutorService executorService = this.executor;
        try {
            task.setFuture(executorService.submit((Callable) task));
        } catch (RejectedExecutionException e) {
            // On rejection, for example after shutdownNow, the task leaves the container and the
            // error is reported. The returned task never gets a Future.
            if (disposableContainer != null) {
                disposableContainer.remove(task);
            }
            ErrorReporter.report(e);
        }
        return task;
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            // shutdownNow interrupts the running task and drops queued ones, while the flag stops
            // new submissions through schedule.
            this.executor.shutdownNow();
        }
    }
}
