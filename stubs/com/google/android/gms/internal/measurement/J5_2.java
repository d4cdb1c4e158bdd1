// Stand-in for a flag value of the Firebase measurement internals (not served here), under the minified
// name com.google.android.gms.internal.measurement.J5_2 that app.measurement.ConfigValueSupplier calls: only zza.
package com.google.android.gms.internal.measurement;

public interface J5_2 {
    Object zza();
}
