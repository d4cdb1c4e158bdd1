// Stand-in for com.google.android.gms.ads.FullScreenContentCallback of Google Mobile Ads (not served
// here): the events of a full-screen ad, each empty unless a subclass overrides it.
package com.google.android.gms.ads;

/** Receives the events of a full-screen ad. */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
