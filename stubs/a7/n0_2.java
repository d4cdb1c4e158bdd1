// Plain stand-in for a minified Kotlin coroutines internal, a7.n0_2 (a lazy a7.t0_2),
// that app.measurement.FormatUtils builds: only the constructor.
package a7;

public class n0_2 extends t0_2 {
    public n0_2(J6.i_2 context, S6.p_2 block) {
        super(context, false);
    }
}
