// Plain stand-in for a minified Kotlin coroutines internal, a7.y0_2 (an undispatched coroutine),
// that app.measurement.FormatUtils builds: the constructor and its context s.
package a7;

public class y0_2<T> {
    public J6.i_2 s;

    public y0_2(J6.i_2 context, L6.c_2 continuation) {
        s = context;
    }
}
