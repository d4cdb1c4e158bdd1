// Stand-in for Google Mobile Ads' AdFormat (com.google.android.gms.ads, not served here): only the
// constant app.ui.handlers.MultiResultHandler's merged signal request names.
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER
}
