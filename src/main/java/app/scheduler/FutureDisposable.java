/*
 * Tracks a task's Future in an atomic reference with two sentinel states, finished and disposed,
 * so that completion, submission and disposal can race without losing a cancel. The sentinels wrap
 * an empty runnable and are compared by identity only. For example, if dispose runs before
 * setFuture, the state goes from null to disposed with nothing to cancel, and the later setFuture
 * cancels the incoming Future at once.
 */
package app.scheduler;

import app.reactive.disposable.Disposable;
import app.reactive.functions.RunnableConstants;
import app.reactive.operators.DirectTasks;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FutureDisposable extends AtomicReference<Future<?>> implements Disposable {
    private static final long serialVersionUID = 1811839108042568751L;
    public static final FutureTask<Void> finished;
    public static final FutureTask<Void> disposed;
    public final DirectTasks.DirectRunnable task;
    /**
     * Set by the running callable. Cancel interrupts only when the disposing thread differs from
     * it, so a task that disposes itself is not interrupted.
     */
    public Thread runner;

    static {
        RunnableConstants.EmptyRunnable emptyRunnable;
        finished = new FutureTask<Void>(emptyRunnable = RunnableConstants.EMPTY, null);
        disposed = new FutureTask<Void>(emptyRunnable, null);
    }

    public FutureDisposable(DirectTasks.DirectRunnable task) {
        this.task = task;
    }

    // 已完成时忽略；已取消时立即取消传入的 Future；否则原子地记录它
    public final void setFuture(Future<?> future) {
        Future<?> current;
        do {
            current = get();
            if (current == finished) {
                return;
            }
            if (current == disposed) {
                future.cancel(this.runner != Thread.currentThread());
                return;
            }
        } while (!compareAndSet(current, future));
    }

    // 标记为已取消，并取消尚未完成的 Future（仅在非运行线程上中断）
    @Override
    public final void dispose() {
        Future<?> future = get();
        if (future != finished) {
            FutureTask<Void> futureTask = disposed;
            if (future != futureTask && compareAndSet(future, futureTask) && future != null) {
                future.cancel(this.runner != Thread.currentThread());
            }
        }
    }
}
