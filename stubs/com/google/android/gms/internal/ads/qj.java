// Stand-in for a Mobile Ads binder proxy (of IOfflineUtilsCreator, not served here), under the minified
// name com.google.android.gms.internal.ads.qj that app.measurement.ValueProvider builds: only the
// constructor.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class qj implements sj {
    public qj(IBinder remote, String descriptor) {
    }
}
