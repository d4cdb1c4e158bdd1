// Plain stand-in for a minified Kotlin coroutines internal, f7.w_2 (a scope coroutine),
// that app.measurement.FormatUtils builds: only the constructor.
package f7;

public class w_2<T> {
    public w_2(L6.c_2 continuation, J6.i_2 context) {
    }
}
