// Stand-in for a Mobile Ads internal (not served here), under the minified name
// com.google.android.gms.internal.ads.Sg that app.measurement.ForwardTask calls: only e.
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public interface Sg {
    void e(String name, HashMap map);
}
