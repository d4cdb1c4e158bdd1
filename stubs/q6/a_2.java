// Stand-in for RxJava 2's CompositeDisposable (minified as q6.a_2): a adds, dispose ends them all.
package q6;

import java.util.ArrayList;

public class a_2 implements b_2 {
    final ArrayList<b_2> items = new ArrayList<>();
    volatile boolean disposed;

    /** add: a disposable added after dispose is disposed at once. */
    public synchronized boolean a(b_2 d) {
        if (disposed) {
            d.dispose();
            return false;
        }
        items.add(d);
        return true;
    }

    @Override
    public void dispose() {
        ArrayList<b_2> copy;
        synchronized (this) {
            if (disposed) return;
            disposed = true;
            copy = new ArrayList<>(items);
            items.clear();
        }
        for (b_2 d : copy) d.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
