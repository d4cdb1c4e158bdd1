/*
 * Sends one trigger notification per run, on the worker thread. It removes the next package name
 * from the service's queue, records the elapsed-realtime send time and broadcasts a
 * TRIGGERS_AVAILABLE intent limited to that package. Before API 34 it uses a plain broadcast; from
 * 34 on it sends with configured BroadcastOptions. afterTriggerNotification runs even when the
 * queue is empty.
 */
package app.measurement;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public final class TriggerUriNotifier extends DelayedTask {
    public final MeasurementService service;

    public TriggerUriNotifier(MeasurementService measurementService, TaskContext taskContext) {
        super(taskContext);
        this.service = measurementService;
    }

    @Override
    public final void execute() {
        MeasurementService measurementService = this.service;
        measurementService.worker().checkOnWorkerThread();
        // pollFirst removes at most one entry, so each run notifies one app; null means the queue
        // is empty.
        String packageName = (String) measurementService.triggerUriApps.pollFirst();
        if (packageName != null) {
            measurementService.lastTriggerNotificationTime = SystemClock.elapsedRealtime();
            measurementService.log().debug.logArg(packageName, "Sending trigger URI notification to app");
            Intent intent = new Intent();
            intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
            intent.setPackage(packageName);
            Context context = measurementService.host.context;
            if (Build.VERSION.SDK_INT < 34) {
                context.sendBroadcast(intent);
            } else {
                BroadcastSender.send(context, intent, BroadcastOptionsHelper.configure(BroadcastOptions.makeBasic()).toBundle());
            }
        }
        measurementService.afterTriggerNotification();
    }
}
