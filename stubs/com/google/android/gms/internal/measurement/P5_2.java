// Stand-in for a flag value of the Firebase measurement internals (not served here), under the minified
// name com.google.android.gms.internal.measurement.P5_2 that app.measurement.ValueProvider calls: only zza.
package com.google.android.gms.internal.measurement;

public interface P5_2 {
    Object zza();
}
