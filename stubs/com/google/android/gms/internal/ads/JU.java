// Stand-in for a Google Mobile Ads internal (an async signal source), under the minified name
// com.google.android.gms.internal.ads.JU that app.ui.handlers.MultiResultHandler implements as a
// merged callback: only the called member.
package com.google.android.gms.internal.ads;

import app.concurrent.ListenableResult;

public interface JU {
    ListenableResult zza();
}
