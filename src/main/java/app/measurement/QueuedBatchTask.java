/*
 * Runnable with two unrelated jobs, chosen by mode. In mode 0 it loads queued upload batches for
 * an app, skips those whose destination is backing off or whose retry is not yet due,
 * re-serialises each remaining payload with the current time set on every element, and returns the
 * list to a remote callback. Any other mode passes two queues with labels to a generator. The four
 * Object fields hold different types per mode, so the arguments must match the casts in run.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.nonagon.signalgeneration.zzv;
import com.google.android.gms.internal.ads.Ly;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class QueuedBatchTask implements Runnable {

    public final int mode;

    /**
     * In mode 0 this is a ServiceBinder, key is the app id string, input is a BatchQuery and
     * output is an UploadCallback. Otherwise these are zzv, Ly and two ArrayDeques.
     */
    public final Object source;

    public final Object key;

    public final Object input;

    public final Object output;

    public QueuedBatchTask(Object source, Object key, Object input, Object output, int mode) {
        this.mode = mode;
        this.source = source;
        this.key = key;
        this.input = input;
        this.output = output;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                UploadCallback callback = (UploadCallback) this.output;
                MeasurementService service = ((ServiceBinder) this.source).service;
                // The service is prepared before its config and database are read.
                service.prepare();
                boolean enabled = service.config().isEnabled((String) null, Flags.QUEUED_BATCH_UPLOADS);
                String appId = (String) this.key;
                UploadBatchResult uploadBatchResult;
                // When the flag is off, no batches are loaded, but the callback still receives an
                // empty result.
                if (!enabled) {
                    uploadBatchResult = new UploadBatchResult((List) Collections.EMPTY_LIST);
                } else {
                    common.Checks.checkNotNull(service);
                    Database database = service.database;
                    MeasurementService.ensureInitialized(database);
                    int limit = ((Integer) Flags.BATCH_LIMIT.get((Object) null)).intValue();
                    // At most limit rows are loaded, filtered by the BatchQuery.
                    List<QueuedBatch> queuedBatches = database.loadQueuedBatches(appId, (BatchQuery) this.input, limit);
                    ArrayList arrayList = new ArrayList();
                    for (QueuedBatch queuedBatch : queuedBatches) {
                        // A batch whose destination URL is in backoff is left queued and omitted
                        // from this result.
                        if (!service.canUploadTo(appId, queuedBatch.url)) {
                            service.log().verbose.logFormatted("[sgtm] batch skipped due to destination in backoff. appId, rowId, url", appId, Long.valueOf(queuedBatch.rowId), queuedBatch.url);
                        } else {
                            // A first attempt (retryCount 0) skips the delay check and is sent at
                            // once.
                            if (queuedBatch.retryCount > 0) {
                                int maxRetries = ((Integer) Flags.MAX_RETRIES.get((Object) null)).intValue();
                                long lastUploadMillis = queuedBatch.lastUploadMillis;
                                boolean due = false;
                                // Once retryCount exceeds maxRetries, due stays false, so the
                                // batch is skipped on every run. The bound also keeps the shift
                                // small.
                                if (queuedBatch.retryCount <= maxRetries) {
                                    long baseDelay = ((Long) Flags.RETRY_BASE_DELAY.get((Object) null)).longValue();
                                    // Exponential backoff per retry, capped at the maximum delay.
                                    long delay = Math.min(baseDelay * (1L << (queuedBatch.retryCount - 1)), ((Long) Flags.RETRY_MAX_DELAY.get((Object) null)).longValue());
                                    service.clock().getClass();
                                    // Example: with a base of 1000 ms and retryCount 3, the delay
                                    // is min(1000 × 4, max). The batch is due 4000 ms after
                                    // lastUploadMillis, or sooner if the cap is lower.
                                    due = System.currentTimeMillis() >= lastUploadMillis + delay;
                                }
                                if (!due) {
                                    service.log().verbose.logFormatted("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis", appId, Long.valueOf(queuedBatch.rowId), Long.valueOf(lastUploadMillis));
                                    continue;
                                }
                            }
                            // Each stored header becomes a string entry in the request bundle.
                            Bundle bundle = new Bundle();
                            Set<Map.Entry<String, String>> entrySet = queuedBatch.headers.entrySet();
                            for (Map.Entry next : entrySet) {
                                bundle.putString((String) next.getKey(), (String) next.getValue());
                            }
                            byte[] payload = queuedBatch.payload.g();
                            int uploadType = queuedBatch.uploadType.zza();
                            String url = queuedBatch.url;
                            long creationTime = queuedBatch.creationTime;
                            long rowId = queuedBatch.rowId;
                            UploadRequest uploadRequest = new UploadRequest(rowId, payload, url, bundle, uploadType, creationTime, "");
                            try {
                                // The stored bytes are parsed back into a builder so each inner
                                // element can be rewritten before sending.
                                com.google.android.gms.internal.measurement.L3_2 batchBuilder = (com.google.android.gms.internal.measurement.c2) ProtoBuilder.parseInto(com.google.android.gms.internal.measurement.d2_2.t(), uploadRequest.payload);
                                for (int i = 0; i < ((com.google.android.gms.internal.measurement.d2_2) batchBuilder.r).s(); i++) {
                                    com.google.android.gms.internal.measurement.L3_2 bundleBuilder = (com.google.android.gms.internal.measurement.e2_2) ((com.google.android.gms.internal.measurement.d2_2) batchBuilder.r).v(i).i();
                                    service.clock().getClass();
                                    long currentTimeMillis = System.currentTimeMillis();
                                    bundleBuilder.q();
                                    // The current time is written into element i, and the rebuilt
                                    // element replaces the old one at the same index.
                                    com.google.android.gms.internal.measurement.f2_2.G1((com.google.android.gms.internal.measurement.f2_2) bundleBuilder.r, currentTimeMillis);
                                    batchBuilder.q();
                                    com.google.android.gms.internal.measurement.d2_2.C((com.google.android.gms.internal.measurement.d2_2) batchBuilder.r, i, (com.google.android.gms.internal.measurement.f2_2) bundleBuilder.o());
                                }
                                // The request payload is replaced with the re-serialised batch
                                // that holds the new times.
                                uploadRequest.payload = ((com.google.android.gms.internal.measurement.d2_2) batchBuilder.o()).g();
                                // Level 2 is Log.VERBOSE, so the readable dump is built only when
                                // verbose logging is on for the service tag.
                                if (Log.isLoggable(service.log().tag(), 2)) {
                                    ProtoBuilder protoBuilder = service.protoBuilder;
                                    MeasurementService.ensureInitialized(protoBuilder);
                                    uploadRequest.debugText = protoBuilder.toLogString((com.google.android.gms.internal.measurement.d2_2) batchBuilder.o());
                                }
                            } catch (com.google.android.gms.internal.measurement.Z3_2 e) {
                                // A payload that fails to parse drops only this batch. The loop
                                // goes on with the next one.
                                service.log().warning.logValue(appId, "Failed to parse queued batch. appId");
                                continue;
                            }
                            // Only batches that passed the backoff, retry and parse steps reach
                            // the list.
                            arrayList.add(uploadRequest);
                        }
                    }
                    uploadBatchResult = new UploadBatchResult(arrayList);
                }
                try {
                    // A RemoteException is logged, and the batches are not re-sent here.
                    callback.sendBatches(uploadBatchResult);
                    service.log().verbose.logValues(appId, Integer.valueOf(uploadBatchResult.batches.size()), "[sgtm] Sending queued upload batches to client. appId, count");
                    return;
                } catch (RemoteException e) {
                    service.log().error.logValues(appId, e, "[sgtm] Failed to return upload batches for app");
                    return;
                }
            default:
                // Generator path: the same Ly value is passed with the first queue labelled "to",
                // then with the second labelled "of".
                zzv generator = (zzv) this.source;
                Ly ly = (Ly) this.key;
                generator.c(ly, (ArrayDeque) this.input, "to");
                generator.c(ly, (ArrayDeque) this.output, "of");
                return;
        }
    }
}
