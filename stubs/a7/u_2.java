// Plain stand-in for a minified Kotlin coroutines internal, a7.u_2,
// that app.measurement.FormatUtils calls: a and b (new contexts).
package a7;

import J6.i_2;

public final class u_2 {
    private u_2() {
    }

    public static i_2 a(i_2 oldContext, i_2 context, boolean fromScope) {
        return null;
    }

    public static i_2 b(A_2 scope, i_2 context) {
        return null;
    }
}
