// Stand-in for com.google.android.gms.ads.AdFormat of Google Mobile Ads (not served here).
package com.google.android.gms.ads;

/** Ad formats. */
public enum AdFormat {
    BANNER, INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL, NATIVE, APP_OPEN_AD
}
