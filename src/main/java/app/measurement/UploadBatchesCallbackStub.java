/*
 * Receives upload batches and hands them to a thread waiting on the shared AtomicReference. Under
 * the reference's monitor it logs the batch count through the owning session's logger, stores the
 * result and calls notifyAll to wake every waiter on that object.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallbackStub extends UploadBatchesCallbackBase {
    public final AtomicReference result;
    public final MeasurementSession owner;

    public UploadBatchesCallbackStub(MeasurementSession measurementSession, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.result = atomicReference;
        this.owner = measurementSession;
    }

    @Override
    public final void onUploadBatches(UploadBatchResult uploadBatchResult) {
        AtomicReference atomicReference = this.result;
        synchronized (atomicReference) {
            // The owner's app must be an AppMeasurementImpl, or this cast fails before the result
            // is stored.
            Logger logger = ((AppMeasurementImpl) this.owner.app).logger;
            AppMeasurementImpl.ensureInitialized(logger);
            logger.debug.logArg(uploadBatchResult.batches.size(), "[sgtm] Got upload batches from service. count");
            atomicReference.set(uploadBatchResult);
            atomicReference.notifyAll();
        }
    }
}
