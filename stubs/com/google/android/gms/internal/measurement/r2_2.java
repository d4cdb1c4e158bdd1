// Stand-in for a measurement config of the Firebase measurement internals (not served here), under the
// minified name com.google.android.gms.internal.measurement.r2_2 that app.measurement.RequestParams holds:
// no member is used.
package com.google.android.gms.internal.measurement;

public class r2_2 {
}
