// Stand-in for a protobuf size helper of the Firebase measurement internals (not served here), under
// the minified name com.google.android.gms.internal.measurement.x3_2 that EntranceAnimationFactory calls.
package com.google.android.gms.internal.measurement;

/** Protobuf encoding sizes. */
public final class x3_2 {
    private x3_2() {
    }

    /** Bytes a value takes as an unsigned varint: 1 to 5. */
    public static int c(int value) {
        if ((value & (~0 << 7)) == 0) return 1;
        if ((value & (~0 << 14)) == 0) return 2;
        if ((value & (~0 << 21)) == 0) return 3;
        if ((value & (~0 << 28)) == 0) return 4;
        return 5;
    }
}
