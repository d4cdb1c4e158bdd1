// Stand-in for a Mobile Ads binder stub (not served here), under the minified name
// com.google.android.gms.internal.ads.rj whose field q app.measurement.ValueProvider reads.
package com.google.android.gms.internal.ads;

public class rj {
    public static int q;
}
