// Plain stand-in for a minified Kotlin coroutines internal, a7.m0_2 (a lazy a7.H_2),
// that app.measurement.FormatUtils builds: only the constructor.
package a7;

public class m0_2 extends H_2 {
    public m0_2(J6.i_2 context, S6.p_2 block) {
        super(context, false);
    }
}
