// Stand-in for RxJava 2's LambdaObserver (minified as w6.c_2): an observer made of an onNext and an
// onError consumer, that is also its own disposable.
package w6;

import java.util.concurrent.atomic.AtomicBoolean;

public class c_2<T> implements o6.h_2<T>, q6.b_2 {
    final s6.a_2 onNext;
    final s6.a_2 onError;
    final AtomicBoolean disposed = new AtomicBoolean();
    q6.b_2 upstream;

    public c_2(s6.a_2 onNext, s6.a_2 onError) {
        this.onNext = onNext;
        this.onError = onError;
    }

    @Override
    public void a(q6.b_2 d) {
        upstream = d;
        if (disposed.get()) d.dispose();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void b(T value) {
        if (disposed.get()) return;
        try {
            onNext.accept(value);
        } catch (Throwable t) {
            onError(t);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(Throwable error) {
        if (disposed.get()) return;
        if (onError != null) {
            onError.accept(error);
        } else {
            error.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        dispose();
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
