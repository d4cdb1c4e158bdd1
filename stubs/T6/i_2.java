// Plain stand-in for a minified Kotlin coroutines internal, T6.i_2 (Intrinsics),
// that app.measurement.FormatUtils calls: only a (areEqual).
package T6;

public final class i_2 {
    private i_2() {
    }

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
