// Stand-in for a Play Billing internal check (not served here), under the minified name G2.J_2 the
// app uses before it queries the purchase history.
package G2;

import android.os.Looper;

/** Thread checks of the billing library. */
public final class J_2 {
    private J_2() {
    }

    /** True on the main thread, where the billing client's requests are started. */
    public static boolean e() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
