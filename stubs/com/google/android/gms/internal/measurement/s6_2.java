// Stand-in for a phenotype flag set of the Firebase measurement internals (not served here), under the
// minified name com.google.android.gms.internal.measurement.s6_2 that app.measurement.ConfigValueSupplier
// reads as s6_2.r.get(): only the flag reads it calls, all zero.
package com.google.android.gms.internal.measurement;

public final class s6_2 {
    public static final s6_2 r = new s6_2();

    public s6_2 get() {
        return this;
    }

    public long zzf() {
        return 0L;
    }
}
