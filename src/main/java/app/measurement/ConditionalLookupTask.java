/*
 * Runnable like the cache lookup task, with one added boolean. On the worker thread it checks
 * thread and setup, builds app metadata, and passes a ConditionalLookupCall with the key, the
 * sub-key, the metadata, the include flag and the shared result reference to the service client.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalLookupTask implements Runnable {

    public final AtomicReference result;

    public final String key;

    public final String subKey;

    /**
     * Passed through unchanged as the last argument of ConditionalLookupCall.
     */
    public final boolean include;

    public final MeasurementFrontend frontend;

    public ConditionalLookupTask(MeasurementFrontend frontend, AtomicReference result, String key, String subKey, boolean include) {
        this.result = result;
        this.key = key;
        this.subKey = subKey;
        this.include = include;
        this.frontend = frontend;
    }

    @Override
    public final void run() {
        ServiceClient client = ((AppMeasurementImpl) this.frontend.impl).serviceClient();
        client.checkOnWorkerThread();
        client.checkInitialized();
        AppMetadata metadata = client.buildMetadata(false);
        // The result reference is handed on as is, so the caller reads whatever the call stores in
        // it.
        client.runOnService(new ConditionalLookupCall(client, this.result, this.key, this.subKey, metadata, this.include));
    }
}
