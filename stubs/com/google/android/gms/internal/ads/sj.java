// Stand-in for a Mobile Ads binder interface (IOfflineUtilsCreator, not served here), under the minified
// name com.google.android.gms.internal.ads.sj that app.measurement.ValueProvider hands back: no member
// is used.
package com.google.android.gms.internal.ads;

public interface sj {
}
