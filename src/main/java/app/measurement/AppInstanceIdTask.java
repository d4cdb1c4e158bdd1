/*
 * Runs one of two jobs, chosen by the constructor that built it. Kind 0 returns the app instance
 * id for the request's app. It does so only when analytics storage consent is granted both by the
 * consent stored for that app and by the consent settings the request carries; otherwise it
 * returns null. Kind 1 runs the setup on the sA held by the fA at most once, under that sA's lock.
 * It then waits on the sA's shared future for a number of seconds read from a setting.
 */
package app.measurement;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.internal.ads.IA;
import com.google.android.gms.internal.ads.fA;
import com.google.android.gms.internal.ads.h9;
import com.google.android.gms.internal.ads.hc;
import com.google.android.gms.internal.ads.hm;
import com.google.android.gms.internal.ads.im;
import com.google.android.gms.internal.ads.km;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.rc;
import com.google.android.gms.internal.ads.sA;
import com.google.android.gms.internal.ads.wA;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class AppInstanceIdTask implements Callable {
    /**
     * The fA constructor sets this to 1 and the MeasurementService constructor sets it to 0; call
     * treats any value other than 0 as the second job.
     */
    public final int kind;

    public final Object request;
    public final Object service;

    public AppInstanceIdTask(fA request, mk service) {
        this.kind = 1;
        this.request = request;
        this.service = service;
    }

    /**
     * The client goes into service and the request into request, which matches the casts in case 0
     * of call.
     */
    public AppInstanceIdTask(MeasurementService client, RequestContext request) {
        this.kind = 0;
        this.request = request;
        this.service = client;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0: {
                RequestContext request = (RequestContext) this.request;
                String appId = request.appId;
                // The app id is checked for emptiness before any consent lookup happens.
                preconditions.StringChecks.checkNotEmpty(appId);
                MeasurementService measurementService = (MeasurementService) this.service;
                // Either consent source denying analytics storage is enough to log the denial and
                // return null.
                if (!measurementService.consentFor(appId).isGranted(ConsentType.ANALYTICS_STORAGE) || !ConsentState.fromString(100, request.consentSettings).isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    measurementService.log().debug.log("Analytics storage consent denied. Returning null app instance id");
                    return null;
                }
                return measurementService.appInfoFor(request).appInstanceId();
            }
            default: {
                fA adRequest = (fA) this.request;
                mk listener = (mk) this.service;
                sA connection = adRequest.c;
                Object lock = connection.b;
                km future;
                // Holding lock b makes the check of c and the setup one step, so concurrent
                // callers on the same sA run the setup once and all wait on the same future a.
                synchronized (lock) {
                    if (connection.c) {
                        future = connection.a;
                    } else {
                        // Later calls see c set, skip this block and reuse future a.
                        connection.c = true;
                        connection.e = listener;
                        connection.f.checkAvailabilityAndConnect();
                        future = connection.a;
                        h9 callback = new h9(8, connection);
                        hm executor = im.g;
                        future.q.a(callback, executor);
                        wA.c(connection.g, future, connection.h);
                    }
                }
                // The wait happens outside the lock, so other callers can reach the future
                // meanwhile; the setting is read as an Integer on every call and used as seconds.
                hc timeoutSetting = rc.c6;
                long timeout = ((Integer) zzbd.zzc().a(timeoutSetting)).intValue();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                return (IA) future.q.get(timeout, timeUnit);
            }
        }
    }
}
