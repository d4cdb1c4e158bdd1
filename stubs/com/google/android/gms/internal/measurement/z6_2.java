// Stand-in for a flag value of the Firebase measurement internals (not served here), under the minified
// name com.google.android.gms.internal.measurement.z6_2 that app.measurement.FormatUtils calls: only zzb.
package com.google.android.gms.internal.measurement;

public interface z6_2 {
    Object zzb();
}
