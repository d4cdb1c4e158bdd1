// Stand-in for a memoized flag supplier of the Firebase measurement internals (not served here), under
// the minified name com.google.android.gms.internal.measurement.O5_2 that app.measurement.ValueProvider reads as
// r.q.q: only those fields.
package com.google.android.gms.internal.measurement;

public final class O5_2 {
    public static final O5_2 r = new O5_2();
    public final Memo q = new Memo();

    /** The memoized value. */
    public static final class Memo {
        public Object q;
    }
}
