// Stand-in for a Mobile Ads internal (not served here), under the minified name
// com.google.android.gms.internal.ads.uk that app.measurement.UploadResultCallback passes on: no member
// is used.
package com.google.android.gms.internal.ads;

public interface uk {
}
