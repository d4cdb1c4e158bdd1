/*
 * Runs the wrapped task on the executor thread and records that thread as runner while it runs.
 * Afterwards it stores the finished sentinel, so later setFuture and dispose calls do nothing.
 */
package app.scheduler;

import app.reactive.operators.DirectTasks;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class DisposableCallable extends FutureDisposable implements Callable {
    private static final long serialVersionUID = 1811839108042568751L;

    @Override
    public final Object call() {
        FutureTask<Void> futureTask = finished;
        this.runner = Thread.currentThread();
        try {
            this.task.run();
            return null;
        } finally {
            // lazySet overwrites whatever state is held, including disposed, with finished.
            lazySet(futureTask);
            this.runner = null;
        }
    }

    public DisposableCallable(DirectTasks.DirectRunnable task) {
        super(task);
    }
}
