// Plain stand-in for a minified Kotlin coroutines internal, a7.H_2 (a coroutine),
// that app.measurement.FormatUtils builds: only the constructor.
package a7;

public class H_2 {
    public H_2(J6.i_2 context, boolean active) {
    }
}
