/*
 * Runs one of three jobs chosen by kind, casting payload and extra to the types that job expects.
 * Kind 0 queries the remote measurement service, filtered to the SGTM_CLIENT type, and delivers
 * the answer through an AtomicReference. Kind 1 logs a fixed billing result with the values 24 and
 * 11 and passes that result to a menu listener. Any other kind sets a bitmap as the background of
 * the activity's window.
 */
package app.measurement;

import android.graphics.drawable.BitmapDrawable;

import app.ui.handlers.MenuActionListener;
import billing.BillingManager;
import display.BackgroundLoader;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class DrawableRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object extra;

    public DrawableRunnable(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RemoteServiceClient session = ((MeasurementService) ((ServiceComponent) this.payload).service).getRemoteClient();
                ClientType[] types = {ClientType.SGTM_CLIENT};
                ArrayList list = new ArrayList(1);
                // The filter holds only the numeric id of SGTM_CLIENT, not the enum value itself.
                list.add(Integer.valueOf(types[0].getId()));
                ClientFilter query = new ClientFilter(list);
                // The worker-thread and initialization checks run before the request metadata is
                // built and the task is queued on the service.
                session.checkWorkerThread();
                session.checkInitialized();
                RequestMetadata requestContext = session.createMetadata(false);
                session.runOnService(new ReferenceResultTask(session, (AtomicReference) this.extra, requestContext, query, 0));
                return;
            case 1:
                BillingManager logger = (BillingManager) this.payload;
                com.android.billingclient.api.a_2 billingResult = com.android.billingclient.api.b_2.i;
                logger.logResult(24, 11, billingResult);
                ((MenuActionListener) this.extra).handlePurchaseHistory(billingResult, null);
                return;
            default:
                ((BackgroundLoader) this.payload).owner.activity.getWindow().setBackgroundDrawable((BitmapDrawable) this.extra);
                return;
        }
    }
}
