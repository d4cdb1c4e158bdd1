/*
 * Runnable that, when run on the worker thread, builds app metadata and passes a CacheLookupCall
 * to the service client. The call carries the key, the sub-key, the metadata and the caller's
 * shared result reference.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class CacheLookupTask implements Runnable {

    public final AtomicReference result;

    public final String key;

    public final String subKey;

    public final MeasurementFrontend frontend;

    /**
     * The frontend's impl field must be an AppMeasurementImpl, because run casts it to that type.
     */
    public CacheLookupTask(MeasurementFrontend frontend, AtomicReference result, String key, String subKey) {
        this.result = result;
        this.key = key;
        this.subKey = subKey;
        this.frontend = frontend;
    }

    @Override
    public final void run() {
        ServiceClient client = ((AppMeasurementImpl) this.frontend.impl).serviceClient();
        // Both checks run before any metadata is built, so a call on the wrong thread or before
        // setup is stopped first.
        client.checkOnWorkerThread();
        client.checkInitialized();
        AppMetadata metadata = client.buildMetadata(false);
        client.runOnService(new CacheLookupCall(client, this.result, this.key, this.subKey, metadata));
    }
}
