// Stand-in for a memoized flag supplier of the Firebase measurement internals (not served here), under
// the minified name com.google.android.gms.internal.measurement.H5_2 that app.measurement.ConfigValueSupplier reads as
// r.q.q: only those fields.
package com.google.android.gms.internal.measurement;

public final class H5_2 {
    public static final H5_2 r = new H5_2();
    public final Memo q = new Memo();

    /** The memoized value. */
    public static final class Memo {
        public Object q;
    }
}
