// Stand-in for a Google Mobile Ads internal (the signal generator), under the minified name
// com.google.android.gms.ads.nonagon.signalgeneration.zzau that app.ui.handlers.MultiResultHandler's
// merged signal request calls: only the called members. It generates no signals.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.os.Bundle;

import com.google.android.gms.internal.ads.JU;

public class zzau {
    public Object r;

    /** A source of the requested signals; this one yields none. */
    public JU D2(Object context, Object request, String format, Object a, Object b, int c, Object d, Bundle extras, Object e) {
        return () -> null;
    }
}
