// Stand-in for a Mobile Ads internal (not served here), under the minified name
// com.google.android.gms.ads.internal.util.client.zzq that app.measurement.ValueProvider implements:
// a function from one object to another.
package com.google.android.gms.ads.internal.util.client;

public interface zzq {
    Object zza(Object obj);
}
