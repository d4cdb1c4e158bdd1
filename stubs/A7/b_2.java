// Plain stand-in for a minified Kotlin coroutines internal, A7.b_2,
// that app.measurement.FormatUtils calls: only j (a cancellable start).
package A7;

public final class b_2 {
    private b_2() {
    }

    public static void j(S6.p_2 block, Object receiver, Object completion) {
    }
}
