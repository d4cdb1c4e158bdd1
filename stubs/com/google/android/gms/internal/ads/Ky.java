// Stand-in for a Google Mobile Ads internal logger (not served here), under the minified name
// com.google.android.gms.internal.ads.Ky that EntranceAnimationFactory calls.
package com.google.android.gms.internal.ads;

import android.util.Log;

/** Debug logging of the ads SDK. */
public final class Ky {
    private Ky() {
    }

    /** Logs the message under the tag. */
    public static void c(String tag, String message) {
        Log.d(tag, message);
    }
}
