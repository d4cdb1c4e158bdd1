// Plain stand-in for a minified Kotlin coroutines internal, a7.l0_2,
// that app.measurement.FormatUtils calls: only a (unboxes a state).
package a7;

public final class l0_2 {
    private l0_2() {
    }

    public static Object a(Object state) {
        return state;
    }
}
