// Stand-in for a Mobile Ads overlay internal (not served here), under the minified name
// com.google.android.gms.ads.internal.overlay.zzy that app.measurement.ForwardTask reads: only field c.
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.internal.ads.Sg;

public class zzy {
    public Sg c;
}
