// Stand-in for com.google.android.gms.ads.AdRequest of Google Mobile Ads (not served here): a plain
// request value with its builder, as the app builds it.
package com.google.android.gms.ads;

/** An ad request; the stand-in SDK needs nothing from it. */
public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    /** Builds an {@link AdRequest}. */
    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
