/*
 * Runs one of two jobs fixed by the constructor used: the c0_2 constructor sets kind 0 and the zzb
 * constructor sets kind 1. Kind 0 builds request metadata and sends the app ID, the extra string
 * and the c0_2 source to the remote measurement service through CallbackResultTask. Kind 1 calls
 * zze on the zzau with a WrappedObject around the source's Context and the Pl callback, unless the
 * checks on the source tell it to skip.
 */
package app.measurement;

import android.content.Context;

import com.google.android.gms.ads.nonagon.signalgeneration.zzau;
import com.google.android.gms.ads.nonagon.signalgeneration.zzb;
import com.google.android.gms.internal.ads.Pl;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import wrapper.WrappedObject;

public final class SignalRunnable implements Runnable {
    public final int kind;
    public final Object source;
    public final String appId;
    public final Object extra;
    public final Object callback;

    public SignalRunnable(zzb source, String appId, zzau extra, Pl callback) {
        this.kind = 1;
        this.source = source;
        this.appId = appId;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                RemoteServiceClient session = ((AppMeasurementDynamiteService) this.callback).q.getRemoteClient();
                session.checkWorkerThread();
                session.checkInitialized();
                RequestMetadata requestContext = session.createMetadata(false);
                String extra = (String) this.extra;
                com.google.android.gms.internal.measurement.c0_2 source = (com.google.android.gms.internal.measurement.c0_2) this.source;
                String appId = this.appId;
                session.runOnService(new CallbackResultTask(session, appId, extra, requestContext, source));
                return;
            }
            default: {
                zzb source = (zzb) this.source;
                // Both checks must return false for zze to run; if either returns true, nothing
                // happens.
                if (!source.b.zzc(this.appId) && !source.a()) {
                    Context context = source.a;
                    WrappedObject wrapper = new WrappedObject(context);
                    ((zzau) this.extra).zze(wrapper, (Pl) this.callback, null);
                    return;
                }
                return;
            }
        }
    }

    /**
     * The arguments come in a different order from the fields: callback first, then source, appId
     * and extra.
     */
    public SignalRunnable(AppMeasurementDynamiteService callback, com.google.android.gms.internal.measurement.c0_2 source, String appId, String extra) {
        this.kind = 0;
        this.source = source;
        this.appId = appId;
        this.extra = extra;
        this.callback = callback;
    }
}
