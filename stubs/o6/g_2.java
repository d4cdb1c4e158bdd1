// Stand-in for RxJava 2's io.reactivex.Observable (minified as o6.g_2): a cold source of values
// with observeOn (c) and subscribe (d). Subclasses give the source in e (subscribeActual).
package o6;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class g_2<T> {

    /** subscribeActual: delivers the values to the observer. */
    protected abstract void e(h_2<? super T> observer);

    /** subscribe. */
    public final void d(h_2<? super T> observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        e(observer);
    }

    /** observeOn: the observer's callbacks run on the scheduler. */
    public g_2<T> c(i_2 scheduler) {
        final g_2<T> source = this;
        return new g_2<T>() {
            @Override
            protected void e(h_2<? super T> observer) {
                source.d(new ObserveOnObserver<T>(observer, scheduler));
            }
        };
    }

    /**
     * Hands each call on to the scheduler, one at a time and in order (a value before the
     * completion that follows it); nothing is delivered after dispose.
     */
    public static final class ObserveOnObserver<T> implements h_2<T>, q6.b_2 {
        final h_2<? super T> downstream;
        final i_2 scheduler;
        final AtomicBoolean disposed = new AtomicBoolean();
        q6.b_2 upstream;
        final java.util.ArrayDeque<Runnable> queue = new java.util.ArrayDeque<>();
        boolean draining;

        public ObserveOnObserver(h_2<? super T> downstream, i_2 scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void a(q6.b_2 d) {
            upstream = d;
            downstream.a(this);
        }

        @Override
        public void b(T value) {
            serial(() -> {
                if (!disposed.get()) downstream.b(value);
            });
        }

        @Override
        public void onError(Throwable error) {
            serial(() -> {
                if (!disposed.get()) downstream.onError(error);
            });
        }

        @Override
        public void onComplete() {
            serial(() -> {
                if (!disposed.get()) downstream.onComplete();
            });
        }

        /** Queues the call; one scheduler task at a time runs the queue empty. */
        void serial(Runnable call) {
            synchronized (queue) {
                queue.add(call);
                if (draining) return;
                draining = true;
            }
            scheduler.schedule(this::drain);
        }

        void drain() {
            while (true) {
                Runnable next;
                synchronized (queue) {
                    next = queue.poll();
                    if (next == null) {
                        draining = false;
                        return;
                    }
                }
                try {
                    next.run();
                } catch (RuntimeException | Error e) {
                    // The rest of the queue goes on in a task of its own; the failure is the caller's.
                    scheduler.schedule(this::drain);
                    throw e;
                }
            }
        }

        @Override
        public void dispose() {
            if (disposed.compareAndSet(false, true) && upstream != null) {
                upstream.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed.get();
        }
    }
}
