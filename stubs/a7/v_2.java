// Plain stand-in for a minified Kotlin coroutines internal, a7.v_2,
// whose instance r app.measurement.FormatUtils folds a context with.
package a7;

public final class v_2 implements S6.p_2 {
    public static final v_2 r = new v_2();
}
