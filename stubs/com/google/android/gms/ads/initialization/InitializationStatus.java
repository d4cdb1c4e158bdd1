// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus of Google Mobile Ads
// (not served here): the stand-in SDK has no adapters, so the map is empty.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

/** The state of the SDK's adapters after initialisation. */
public class InitializationStatus {
    public Map<String, Object> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
