// Plain stand-in for a minified Kotlin coroutines internal, f7.A_2 (thread-context helpers),
// that app.measurement.FormatUtils calls: c (update) and a (restore).
package f7;

public final class A_2 {
    private A_2() {
    }

    public static Object c(J6.i_2 context, Object countOrElement) {
        return null;
    }

    public static void a(J6.i_2 context, Object oldState) {
    }
}
