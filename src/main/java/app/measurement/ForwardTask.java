/*
 * Runnable whose store code sends its three untyped arguments to one of two destinations. Code 0
 * takes the ConditionalPropertyHelper in v0 and passes AppMetadata and a UserPropertyListener to
 * that helper's measurement service, logging the listener's rowId when the remote call fails. Any
 * other code passes a String and a HashMap to the Sg held by the zzy in v0, and does nothing when
 * that Sg is null.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.overlay.zzy;
import com.google.android.gms.internal.ads.Sg;

import java.util.HashMap;

public final class ForwardTask implements Runnable {
    /**
     * 0 selects the batch-upload branch and any other value the ad-forwarding branch, so v0, v1
     * and v2 must match that branch's casts.
     */
    public final int store;
    public final Object v0;
    public final Object v1;
    public final Object v2;

    public ForwardTask(Object obj, Object obj2, Object obj3, int i) {
        this.store = i;
        this.v0 = obj;
        this.v1 = obj2;
        this.v2 = obj3;
    }

    @Override
    public final void run() {
        switch (this.store) {
            case 0:
                ConditionalPropertyHelper conditionalPropertyHelper = (ConditionalPropertyHelper) this.v0;
                MeasurementService measurementService = conditionalPropertyHelper.service;
                AppMeasurement appMeasurement = (AppMeasurement) conditionalPropertyHelper.owner;
                // A null service drops the status with an error log; onServiceUsed runs only after
                // a successful remote call.
                if (measurementService == null) {
                    Logger logger = appMeasurement.logger;
                    AppMeasurement.ensureInitialized(logger);
                    logger.error.log("[sgtm] Discarding data. Failed to update batch upload status.");
                    return;
                }
                try {
                    measurementService.updateBatchUploadStatus((AppMetadata) this.v1, (UserPropertyListener) this.v2);
                    conditionalPropertyHelper.onServiceUsed();
                    return;
                } catch (RemoteException e) {
                    Logger logger2 = appMeasurement.logger;
                    AppMeasurement.ensureInitialized(logger2);
                    logger2.error.logWithArgs(((UserPropertyListener) this.v2).rowId, e, "[sgtm] Failed to update batch upload status, rowId, exception");
                    return;
                }
            default:
                Sg sg = ((zzy) this.v0).c;
                if (sg != null) {
                    sg.e((String) this.v1, (HashMap) this.v2);
                    return;
                }
                return;
        }
    }
}
