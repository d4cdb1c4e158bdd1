/*
 * Carries one deferred action selected by an int opcode. The actions are finishing a startup step,
 * resetting and re-registering an app with the measurement services, queueing fresh trigger URIs,
 * building a conditional user property from a Bundle and sending it to the service client, and
 * forwarding exceptions, emitted events and playback metrics into bundled ad and media code. run()
 * casts target and payload for each branch, so each opcode must be built with matching types. The
 * trigger-URI and property branches confirm they are on the worker thread before touching shared
 * measurement state.
 */
package app.tasks;

import app.ads.FragmentRefreshListener;
import app.common.Checks;
import app.measurement.AnalyticsLogger;
import app.measurement.AppMeasurement;
import app.measurement.AppMetadata;
import app.measurement.AppServices;
import app.measurement.ConditionalUserProperty;
import app.measurement.ConsentCallback;
import app.measurement.EventParcel;
import app.measurement.MeasurementUtils;
import app.measurement.PreferenceStore;
import app.measurement.ServiceHolder;
import app.measurement.TriggerUri;
import app.measurement.UserAttributeParcel;
import app.startup.ActivityCallback;
import app.util.Guard;

import android.media.metrics.PlaybackMetrics;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.q60;
import com.google.android.gms.internal.ads.xu;
import com.google.android.gms.internal.ads.zzcar;
import com.google.android.gms.internal.ads.zzcbv;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.StartupActivity;

import java.util.List;

public final class EventRunnable implements Runnable{
    public final int opcode;
    public final Object target;
    public final Object payload;

    public EventRunnable(int opcode,Object target,Object payload) {
        this.opcode = opcode;
        this.target=target;
        this.payload=payload;
    }
    /**
     * Arguments come in the order payload, target, opcode, and target is typed as Parcelable.
     */
    public EventRunnable(Object payload,Parcelable target, int opcode)
    {
        this.opcode = opcode;
        this.payload=payload;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(opcode) {
            case 0:
                ((StartupStep) payload).complete();
                ActivityCallback callback = (ActivityCallback) ((FragmentRefreshListener) target).delegate;
                int startupValue = StartupActivity.defaultValue;
                ((StartupActivity) callback.activity).checkPolicyAndProceed();
                return;
            case 1:
                ServiceHolder serviceHolder = (ServiceHolder) payload;
                serviceHolder.services.ensureInitialized();
                AppServices services = serviceHolder.services;
                Guard.ensure(services);
                AppMetadata appMetadata = (AppMetadata) target;
                // The package name must be non-empty; the app is reset first and then registered
                // again, in that order.
                Checks.notEmpty(appMetadata.packageName);
                services.resetApp(appMetadata);
                services.registerApp(appMetadata);
                return;
            case 2:
                ConsentCallback consentCallback = (ConsentCallback) target;
                consentCallback.checkOnWorkerThread();
                // Below API 30 the payload is dropped without queueing or processing anything.
                if (Build.VERSION.SDK_INT >= 30) {
                    PreferenceStore preferenceStore = ((AppMeasurement) consentCallback.host).preferences;
                    AppMeasurement.checkInitialized(preferenceStore);
                    SparseArray timestamps = preferenceStore.getStoredTimestamps();
                    // Queue only trigger URIs newer than the stored timestamp of their source
                    for (TriggerUri triggerUri : (List<TriggerUri>) payload) {
                        int source = triggerUri.source;
                        // A URI is queued when its source has no stored timestamp or the stored
                        // one is strictly older; with 1000 stored for source 2, a URI stamped 1000
                        // is skipped and one stamped 1001 is queued.
                        if (!timestamps.contains(source) || ((Long) timestamps.get(source)).longValue() < triggerUri.timestamp) {
                            consentCallback.getPendingTriggerUris().add(triggerUri);
                        }
                    }
                    // Processing runs even when nothing new was queued.
                    consentCallback.processTriggerUris();
                    return;
                }
                return;
            case 3:
                ConsentCallback propertyCallback = (ConsentCallback) payload;
                propertyCallback.checkOnWorkerThread();
                propertyCallback.checkInitialized();
                Bundle bundle = (Bundle) target;
                String string = bundle.getString("name");
                String string2 = bundle.getString("origin");
                // The bundle must carry a non-empty name and origin and a non-null value before
                // anything is built.
                Checks.notEmpty(string);
                Checks.notEmpty(string2);
                Checks.notNull(bundle.get("value"));
                AppMeasurement appMeasurement = (AppMeasurement) propertyCallback.host;
                // When measurement is disabled the property is logged and abandoned before any
                // event is built.
                if (!appMeasurement.isEnabled()) {
                    AnalyticsLogger analyticsLogger = appMeasurement.logger;
                    AppMeasurement.checkActive(analyticsLogger);
                    analyticsLogger.debug.log("Conditional property not set since app measurement is disabled");
                    return;
                }
                UserAttributeParcel userAttributeParcel = new UserAttributeParcel(bundle.getLong("triggered_timestamp"), bundle.get("value"), string, string2);
                EventParcel triggeredEvent;
                EventParcel timedOutEvent;
                EventParcel expiredEvent;
                // The three events use the origin as their source and time 0; an
                // IllegalArgumentException from any of them abandons the whole property without
                // logging.
                try {
                    MeasurementUtils utils = appMeasurement.utils;
                    AppMeasurement.checkInitialized(utils);
                    bundle.getString("app_id");
                    triggeredEvent = utils.createEvent(bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), string2, 0L, true);
                    AppMeasurement.checkInitialized(utils);
                    bundle.getString("app_id");
                    timedOutEvent = utils.createEvent(bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), string2, 0L, true);
                    bundle.getString("app_id");
                    expiredEvent = utils.createEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), string2, 0L, true);
                } catch (IllegalArgumentException unused) {
                    return;
                }
                // Bundle.getLong returns 0 for missing keys, so absent timestamps, timeout or
                // time-to-live become 0. The property is created with its active flag false.
                ConditionalUserProperty property = new ConditionalUserProperty(bundle.getString("app_id"), string2, userAttributeParcel, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                appMeasurement.getServiceClient().setConditionalProperty(property);
                return;
            case 4:
                zzcar listener = ((zzcbv) target).w;
                // The exception is reported only when a listener is attached; the payload string
                // becomes the "extra" value.
                if (listener != null) {
                    listener.c("exception", "what", "ExoPlayerAdapter exception", "extra", (String) payload);
                }
                return;
            case 5:
                xu emitter = (xu) target;
                try {
                    // Any Throwable from the emitter is caught and passed to two loggers, so it
                    // never reaches the thread running this task.
                    emitter.zza_3(payload);
                } catch (Throwable th) {
                    zzt.zzh().e("EventEmitter.notify", th);
                    zze.zzb("Event emitter exception.", th);
                }
                return;
            default:
                // Handles opcode 6 and any value not matched above.
                PlaybackMetrics metrics = (PlaybackMetrics) payload;
                ((q60) target).t.reportPlaybackMetrics(metrics);
                return;
        }
    }
}
