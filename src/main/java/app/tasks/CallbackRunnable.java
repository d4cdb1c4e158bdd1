/*
 * Packs one deferred action into a Runnable: the opcode chosen at construction selects the branch
 * of run(), and the two Object fields carry the receiver and the argument that the branch casts
 * back to concrete types. The branches finish a startup step and re-check the startup policy, send
 * the current screen to a remote measurement service, queue work on the measurement services, and
 * hand values into bundled ad and media code. Instances never change after construction, so one
 * can be posted to any handler or executor. Callers must pair each opcode with objects of the
 * types its branch expects, or run() fails with ClassCastException.
 */
package app.tasks;

import app.ads.FragmentRefreshListener;
import app.measurement.AnalyticsLogger;
import app.measurement.AppMeasurement;
import app.measurement.AppServices;
import app.measurement.MeasurementService;
import app.measurement.RemoteServiceClient;
import app.measurement.ScreenInfo;
import app.startup.ActivityCallback;

import android.content.Context;
import android.media.AudioManager;
import android.media.metrics.PlaybackErrorEvent;
import android.os.RemoteException;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.C40;
import com.google.android.gms.internal.ads.F_2;
import com.google.android.gms.internal.ads.L80;
import com.google.android.gms.internal.ads.LL;
import com.google.android.gms.internal.ads.S50;
import com.google.android.gms.internal.ads.Yu;
import com.google.android.gms.internal.ads.a60;
import com.google.android.gms.internal.ads.iF;
import com.google.android.gms.internal.ads.io;
import com.google.android.gms.internal.ads.q60;
import com.google.android.gms.internal.ads.vm;
import com.google.android.gms.internal.ads.w1_2;
import com.google.android.gms.internal.ads.y0_2;
import com.google.android.gms.internal.ads.z0_2;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.StartupActivity;

import java.util.ArrayList;

public final class CallbackRunnable implements Runnable{
    /**
     * Values 0 to 7 select the matching case; every other value runs the default branch.
     */
    public final int opcode;
    public final Object payload;
    public final Object target;


    /**
     * Fixes opcode 1; screen may be null, in which case run() sends screen id 0 with a null name
     * and class.
     */
    public CallbackRunnable(RemoteServiceClient helper, ScreenInfo screen){
        this.opcode = 1;
        this.payload=helper;
        this.target = screen;
    }
    /**
     * Arguments come in the order opcode, target, payload, which differs from the order of the
     * fields.
     */
    public CallbackRunnable(int opcode, Object target, Object payload){
        this.opcode = opcode;
        this.payload=payload;
        this.target = target;
    }
    /**
     * ll is not stored; calling getClass() on it makes a null ll throw NullPointerException here,
     * at construction, rather than later in run().
     */
    public CallbackRunnable(LL ll, WebView activity, String s) {
        this.opcode = 6;
        this.payload=s;
        this.target = activity;
        ll.getClass();
    }

    @Override
    public final void run() {
        switch (opcode){
            // The startup step is marked complete before the policy check, so the check runs with
            // this step already finished.
            case 0:
                ((StartupStep) payload).complete();
                ActivityCallback callback = (ActivityCallback) ((FragmentRefreshListener) target).delegate;
                int startupValue = StartupActivity.defaultValue;
                ((StartupActivity) callback.activity).checkPolicyAndProceed();
                return;
            case 1:
                RemoteServiceClient helper = (RemoteServiceClient) payload;
                MeasurementService measurementService = helper.service;
                AppMeasurement appMeasurement = (AppMeasurement) helper.host;
                // With no bound service the screen is logged as a failure and dropped; it is not
                // queued for a later connection.
                if (measurementService == null) {
                    AnalyticsLogger analyticsLogger = appMeasurement.logger;
                    AppMeasurement.checkActive(analyticsLogger);
                    analyticsLogger.error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenInfo screen = (ScreenInfo) target;
                    if (screen == null) {
                        measurementService.setCurrentScreen(0L, null, null, appMeasurement.context.getPackageName());
                    } else {
                        measurementService.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass, appMeasurement.context.getPackageName());
                    }
                    // The idle timer restarts only after a successful call; a RemoteException
                    // skips the restart and only logs.
                    helper.restartIdleTimer();
                    return;
                } catch (RemoteException e) {
                    AnalyticsLogger errorLogger = ((AppMeasurement) helper.host).logger;
                    AppMeasurement.checkActive(errorLogger);
                    errorLogger.error.log(e, "Failed to send current screen to the service");
                    return;
                }
            case 2:
                AppServices services = (AppServices) target;
                // The worker-thread check comes before pendingTasks is touched; the list is
                // created lazily on first use, then the payload is appended and the queue is
                // processed straight away.
                services.ensureInitialized();
                services.getScheduler().checkOnWorkerThread();
                if (services.pendingTasks == null) {
                    services.pendingTasks = new ArrayList<>();
                }
                services.pendingTasks.add((Runnable) payload);
                services.processPendingTasks();
                return;
            case 3:
                F_2 adLoader = (F_2) target;
                C40 pending = (C40) payload;
                // target is dereferenced here, so a null target fails before the event is posted.
                adLoader.getClass();
                synchronized (pending) {
                }
                String str = iF.a;
                a60 collector = adLoader.b.q.s;
                S50 eventTime = collector.n(collector.t.e);
                // The payload is wrapped in a RelayRunnable with opcode 10, together with the
                // computed event time, and passed with event code 1020.
                collector.k(eventTime, 1020, new RelayRunnable(10, eventTime, pending));
                return;
            case 4:
                // The audio service is written to a static field before the payload's callback
                // runs, so the callback can already read it.
                vm.a = (AudioManager) ((Context) target).getSystemService("audio");
                ((Yu) payload).a();
                return;
            case 5:
                ((io) target).y0((String) payload);
                return;
            case 6:
                LL.b((WebView) target, (String) payload);
                return;
            case 7:
               ((q60) target).t.reportPlaybackErrorEvent((PlaybackErrorEvent) payload);
                return;
            // Handles opcode 8 and any other value not matched above.
            default:
                L80 l80 = (L80) target;
                w1_2 headers = l80.F;
                z0_2 seekMap = (z0_2) payload;
                // When F is null the payload itself becomes N; otherwise N is replaced by a new
                // y0_2 built from the sentinel constant and 0.
                l80.N = headers == null ? seekMap : new y0_2(-9223372036854775807L, 0L);
                l80.O = seekMap.zza();
                // The flag is true only when V is false and the payload's zza() equals the
                // sentinel; for example, with V false and zza() returning the sentinel, P becomes
                // true and Q becomes 7, and in every other case Q is 1.
                boolean unknownLength = !l80.V && seekMap.zza() == -9223372036854775807L;
                l80.P = unknownLength;
                l80.Q = true == unknownLength ? 7 : 1;
                // When J is set, v.r receives the new O value, the payload and the flag; otherwise
                // q() runs instead.
                if (l80.J) {
                    l80.v.r(l80.O, seekMap, unknownLength);
                } else {
                    l80.q();
                }
                return;
        }
    }
}
