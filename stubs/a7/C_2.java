// Plain stand-in for a minified Kotlin coroutines internal, a7.C_2 (CoroutineStart),
// that app.measurement.FormatUtils uses: DEFAULT, isLazy and invoke.
package a7;

public enum C_2 {
    DEFAULT;

    public boolean isLazy() {
        return false;
    }

    public void invoke(S6.p_2 block, Object receiver, Object completion) {
    }
}
