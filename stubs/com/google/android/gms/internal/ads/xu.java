// Stand-in for a Mobile Ads callback (not served here), under the minified name
// com.google.android.gms.internal.ads.xu that app.measurement.UploadResultCallback implements.
package com.google.android.gms.internal.ads;

public interface xu {
    void zza_3(Object obj);
}
