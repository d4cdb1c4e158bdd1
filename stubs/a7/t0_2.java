// Plain stand-in for a minified Kotlin coroutines internal, a7.t0_2 (a coroutine),
// that app.measurement.FormatUtils builds: only the constructor.
package a7;

public class t0_2 {
    public t0_2(J6.i_2 context, boolean active) {
    }
}
