// Stand-in for a Mobile Ads internal (not served here), under the minified name
// com.google.android.gms.internal.ads.tt that app.measurement.UploadResultCallback calls: only F.
package com.google.android.gms.internal.ads;

public interface tt {
    void F(uk owner, String first, String second);
}
