// Plain stand-in for a minified Kotlin coroutines internal, a7.J_2 (a dispatched coroutine),
// that app.measurement.FormatUtils builds: the constructor, the decision updater u and O.
package a7;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class J_2<T> {
    public static AtomicIntegerFieldUpdater u;

    public J_2(L6.c_2 continuation, J6.i_2 context) {
    }

    public Object O() {
        return null;
    }
}
