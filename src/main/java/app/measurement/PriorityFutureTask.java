/*
 * FutureTask that orders itself for a priority queue and logs its own failures through the
 * scheduler's core. Each instance takes the next value of the shared TaskScheduler.taskIndex
 * counter as its sequence number. compareTo ranks by the background flag first and by that number
 * second. setException logs the throwable with the stored description before recording it on the
 * future.
 */
package app.measurement;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PriorityFutureTask extends FutureTask implements Comparable {
    public final TaskScheduler owner;
    public final long index;
    public final String description;
    public final boolean background;

    public PriorityFutureTask(TaskScheduler fifoPriorityTaskExecutor, Runnable runnable, boolean z, String str) {
        // The Runnable form completes with a null result.
        super(runnable, null);
        this.index = TaskScheduler.taskIndex.getAndIncrement();
        this.owner = fifoPriorityTaskExecutor;
        this.description = str;
        this.background = z;
        // Reaching Long.MAX_VALUE is only logged; construction continues with that index.
        if (this.index == Long.MAX_VALUE) {
            MeasurementLogger logger = ((MeasurementCore) fifoPriorityTaskExecutor.impl).logger;
            MeasurementCore.checkNotNull(logger);
            logger.error.log("Tasks index overflow");
        }
    }

    public PriorityFutureTask(TaskScheduler fifoPriorityTaskExecutor, Callable callable, boolean z) {
        super(callable);
        this.index = TaskScheduler.taskIndex.getAndIncrement();
        this.owner = fifoPriorityTaskExecutor;
        // The Callable form uses a fixed description, which becomes the log message if the call
        // fails.
        this.description = "Task exception on worker thread";
        this.background = z;
        if (this.index == Long.MAX_VALUE) {
            MeasurementLogger logger = ((MeasurementCore) fifoPriorityTaskExecutor.impl).logger;
            MeasurementCore.checkNotNull(logger);
            logger.error.log("Tasks index overflow");
        }
    }

    @Override
    public final int compareTo(Object obj) {
        PriorityFutureTask priorityFutureTask = (PriorityFutureTask) obj;
        boolean z = this.background;
        boolean z2 = priorityFutureTask.background;
        if (z != z2) {
            // Worked case: this.background true and the other false gives -1, so
            // background-flagged tasks sort ahead. The reverse pairing gives 1.
            return !z ? 1 : -1;
        }
        long j = this.index;
        long j2 = priorityFutureTask.index;
        // With equal flags, the lower index is smaller, for example 5 against 9 gives -1. Tasks in
        // one group therefore order first-created first.
        if (j < j2) {
            return -1;
        }
        if (j > j2) {
            return 1;
        }
        // Equal indices occur, for instance, when a task is compared with itself. They are logged
        // at debug level and treated as equal.
        MeasurementLogger logger = ((MeasurementCore) this.owner.impl).logger;
        MeasurementCore.checkNotNull(logger);
        logger.debug.log(Long.valueOf(j), "Two tasks share the same index. index");
        return 0;
    }

    @Override
    public final void setException(Throwable th) {
        MeasurementLogger logger = ((MeasurementCore) this.owner.impl).logger;
        MeasurementCore.checkNotNull(logger);
        logger.error.log(th, this.description);
        super.setException(th);
    }
}
