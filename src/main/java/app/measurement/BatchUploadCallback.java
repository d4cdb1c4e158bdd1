package app.measurement;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Handles the result of uploading a queued batch for an app.
 */
public final class BatchUploadCallback implements UploadResponseCallback {

    /**
     * Set once in the constructor and used to log and to check for more pending batches.
     */
    public final String appId; // The ID of the app for which the batch is being uploaded.
    public final MeasurementService service; // The MeasurementService instance used to manage the upload.
    public final QueuedBatch batch; // The batch of events being uploaded.

    public BatchUploadCallback(MeasurementService service, String appId, QueuedBatch batch) {
        this.appId = appId;
        this.batch = batch;
        this.service = service;
    }

    /**
     * Handles the result of the batch upload operation.
     * On success the batch is removed from the queue, otherwise it is kept for a later retry.
     * In both cases the upload slot is released afterwards.
     *
     * @param status The status code of the HTTP response.
     * @param error  Any exception thrown during the upload.
     * @param body   The response body (if any).
     */
    @Override
    public final void onResponse(String source, int status, IOException error, byte[] body, Map map) {
        MeasurementService service = this.service;
        guard.Checks.notNull(service);
        // A null body becomes an empty array, so the failure branch can decode and cut it without
        // a null check.
        if (body == null) {
            body = new byte[0]; // If no data in the response body, use an empty byte array.
        }
        long batchId = batch.id; // Get the batch ID for tracking.
        String appId = this.appId;
        try {
            // Only status 200 or 204 with no exception counts as success. Anything else, including
            // 200 with an exception, keeps the batch for a retry.
            if ((status == 200 || status == 204) && error == null) {
                UploadStore store = service.store;
                MeasurementService.checkInitialized(store);
                store.deleteBatch(batchId);
                service.log().debug.logArgs(appId, Integer.valueOf(status), "Successfully uploaded batch from upload queue. appId, status");
                boolean uploadMore = false;
                // The queue is only checked for more batches when the flag is on and the network
                // is connected. Otherwise the next upload is scheduled as usual.
                if (service.config().isEnabled(null, Flags.continueUploads)) {
                    NetworkMonitor network = service.network;
                    MeasurementService.checkInitialized(network);
                    if (network.isConnected()) {
                        UploadStore pending = service.store;
                        MeasurementService.checkInitialized(pending);
                        uploadMore = pending.hasPendingBatches(appId);
                    }
                }
                if (uploadMore) {
                    // More batches are queued for this app, continue uploading them.
                    service.continueUpload(appId);
                } else {
                    service.scheduleUpload();
                }
            } else {
                String text = new String(body, StandardCharsets.UTF_8);
                // Logs at most the first 32 characters of the body. Shorter bodies, including an
                // empty one, are logged whole.
                String snippet = text.substring(0, Math.min(32, text.length()));
                service.log().warning.logMessageArgs("Network upload failed. Will retry later. appId, status, error", appId, Integer.valueOf(status), error == null ? snippet : error);
                UploadStore store = service.store;
                MeasurementService.checkInitialized(store);
                store.markBatchForRetry(batchId);
                service.scheduleUpload();
            }
        } catch (Throwable failure) {
            service.uploadInProgress = false;
            service.afterUpload();
            throw failure;
        }
        service.uploadInProgress = false; // Set the flag to indicate that the upload task is no longer running.
        service.afterUpload();
    }
}
