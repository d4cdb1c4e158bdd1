/*
 * Worker thread that drains a scheduler's queue of PriorityFutureTask items. run first acquires
 * one of the scheduler's permits, then polls and runs tasks one by one. When the queue is empty it
 * waits on its own lock for up to 30 seconds, and if the queue is still empty it shuts down under
 * the scheduler's monitor. shutdown releases the permit, wakes monitor waiters and clears
 * whichever worker or networkWorker slot refers to this thread, and finished makes any later
 * shutdown call do nothing.
 */
package app.measurement;

import android.os.Process;

import java.util.AbstractQueue;
import java.util.concurrent.BlockingQueue;

public final class WorkerThread extends Thread {
    /**
     * Read and set only under the scheduler's monitor. Once true, shutdown skips releasing the
     * permit again, as when the idle exit and the finally block both call it.
     */
    public boolean finished = false;
    public final Object lock;
    public final AbstractQueue queue;
    public final TaskScheduler owner;

    public WorkerThread(TaskScheduler fifoPriorityTaskExecutor, String str, BlockingQueue blockingQueue) {
        this.owner = fifoPriorityTaskExecutor;
        common.Checks.checkNotNull(blockingQueue);
        this.lock = new Object();
        // The queue passed in must also be an AbstractQueue, or this cast throws.
        this.queue = (AbstractQueue) blockingQueue;
        this.setName(str);
    }

    public final void shutdown() {
        TaskScheduler owner = this.owner;
        synchronized (owner.monitor) {
            if (!this.finished) {
                // Gives back the permit taken at the start of run.
                owner.permits.release();
                owner.monitor.notifyAll();
                if (this == owner.worker) {
                    owner.worker = null;
                } else if (this == owner.networkWorker) {
                    owner.networkWorker = null;
                } else {
                    MeasurementLogger logger = ((MeasurementCore) owner.impl).logger;
                    MeasurementCore.checkNotNull(logger);
                    logger.error.log("Current scheduler thread is neither worker nor network");
                }
                this.finished = true;
            }
        }
    }

    @Override
    public final void run() {
        boolean acquired = false;
        // An interrupt while waiting for a permit is logged and the wait retried, so the loop
        // below never starts without a permit.
        while (!acquired) {
            try {
                owner.permits.acquire();
                acquired = true;
            } catch (InterruptedException e) {
                TaskScheduler owner = this.owner;
                MeasurementLogger logger = ((MeasurementCore) owner.impl).logger;
                MeasurementCore.checkNotNull(logger);
                logger.warn.log(e, String.valueOf(this.getName()).concat(" was interrupted"));
            }
        }
        try {
            // The starting priority is saved so background tasks can run at it.
            int threadPriority = Process.getThreadPriority(Process.myTid());
            while (true) {
                PriorityFutureTask priorityFutureTask = (PriorityFutureTask) this.queue.poll();
                if (priorityFutureTask != null) {
                    // Worked case: background false sets priority 10, and background true restores
                    // the saved value. It is set before every task, so one task's priority never
                    // carries over to the next.
                    Process.setThreadPriority(true != priorityFutureTask.background ? 10 : threadPriority);
                    priorityFutureTask.run();
                } else {
                    synchronized (this.lock) {
                        // The emptiness check is repeated under the lock, so the thread waits only
                        // if nothing arrived since the poll.
                        if (this.queue.peek() == null) {
                            try {
                                // Waits at most 30000 ms. An interrupt is logged and ends the wait
                                // early, then the queue is checked again.
                                this.lock.wait(30000L);
                            } catch (InterruptedException e) {
                                TaskScheduler owner2 = this.owner;
                                MeasurementLogger logger = ((MeasurementCore) owner2.impl).logger;
                                MeasurementCore.checkNotNull(logger);
                                logger.warn.log(e, String.valueOf(this.getName()).concat(" was interrupted"));
                            }
                        }
                    }
                    // Java monitors are reentrant, so shutdown's own synchronized block on this
                    // monitor proceeds. The final empty check and the slot clearing form one step
                    // under it.
                    synchronized (this.owner.monitor) {
                        // Stop while still holding the scheduler's monitor.
                        if (this.queue.peek() == null) {
                            shutdown();
                            return;
                        }
                    }
                }
            }
        } finally {
            // Also runs after the idle return above, where finished turns it into a no-op, and
            // when an exception escapes the loop.
            shutdown();
        }
    }
}
