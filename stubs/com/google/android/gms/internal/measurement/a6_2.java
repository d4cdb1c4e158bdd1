// Stand-in for a phenotype flag set of the Firebase measurement internals (not served here), under the
// minified name com.google.android.gms.internal.measurement.a6_2 that app.measurement.FormatUtils reads as
// a6_2.r.get(): only the flag reads it calls, all zero.
package com.google.android.gms.internal.measurement;

public final class a6_2 {
    public static final a6_2 r = new a6_2();

    public a6_2 get() {
        return this;
    }

    public long zzi() {
        return 0L;
    }
}
