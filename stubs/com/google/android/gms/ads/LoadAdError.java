// Stand-in for com.google.android.gms.ads.LoadAdError of Google Mobile Ads (not served here).
package com.google.android.gms.ads;

/** The error a failed ad load reports. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
