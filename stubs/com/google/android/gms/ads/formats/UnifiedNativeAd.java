// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd of Google Mobile Ads (not served
// here): the type of the native-ad slot of a list row; the stand-in SDK never fills one.
package com.google.android.gms.ads.formats;

/** A native ad. */
public abstract class UnifiedNativeAd {
    public void destroy() {
    }
}
