// Stand-in for a phenotype flag set of the Firebase measurement internals (not served here), under the
// minified name com.google.android.gms.internal.measurement.j5 that app.measurement's ValueProvider,
// FormatUtils and ConfigValueSupplier read as j5.r.get(): only the flag reads they call, all zero.
package com.google.android.gms.internal.measurement;

public final class j5 {
    public static final j5 r = new j5();

    public j5 get() {
        return this;
    }

    public long H() {
        return 0L;
    }

    public long zzF() {
        return 0L;
    }

    public long zzh() {
        return 0L;
    }

    public long zzq() {
        return 0L;
    }

    public long zzU() {
        return 0L;
    }

    public long k() {
        return 0L;
    }

    public long f() {
        return 0L;
    }

    public long q() {
        return 0L;
    }

    public long zzB() {
        return 0L;
    }

    public long z() {
        return 0L;
    }

    public long zzc() {
        return 0L;
    }

    public long zzo() {
        return 0L;
    }
}
