// Stand-in for a memoized flag supplier of the Firebase measurement internals (not served here), under
// the minified name com.google.android.gms.internal.measurement.y6_2 that app.measurement.FormatUtils reads as
// r.q.q: only those fields.
package com.google.android.gms.internal.measurement;

public final class y6_2 {
    public static final y6_2 r = new y6_2();
    public final Memo q = new Memo();

    /** The memoized value. */
    public static final class Memo {
        public Object q;
    }
}
