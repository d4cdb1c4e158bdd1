/*
 * Wraps several unrelated deferred actions in one Runnable, selected by an integer kind and two
 * untyped object slots whose meaning depends on that kind. run() switches on kind, casts first and
 * second to the types that branch expects and performs the action. A wrong pairing of kind and
 * objects fails with ClassCastException when the task runs, not when it is built. Kind 4 posts a
 * follow-up FunctionApplyTask rather than another DispatchTask, and the two typed constructors fix
 * kind 1 and kind 5 with their slot order. Any kind outside 0 to 6 takes the reflective
 * activity-stop path.
 */
package app.measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.security.NetworkSecurityPolicy;
import android.util.Log;

import billing.BillingReporter;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.Eg;
import com.google.android.gms.internal.ads.Fw;
import com.google.android.gms.internal.ads.O40;
import com.google.android.gms.internal.ads.Vl;
import com.google.android.gms.internal.ads.Wv;
import com.google.android.gms.internal.ads.Y8;
import com.google.android.gms.internal.ads.cd;
import com.google.android.gms.internal.ads.hu;
import com.google.android.gms.internal.ads.tz;
import com.google.android.gms.internal.ads.zw;
import com.google.android.gms.internal.measurement.c0_2;

import compat.ActivityRecreator;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import purchases.PurchasesUpdatedListener;

/**
 * Runs one of several deferred actions, chosen by {@code kind}.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(); 0 to 6 pick specific actions, and any other value falls to the
     * reflective stop.
     */
    public final int kind;
    /**
     * Primary target of the action, such as the worker holder, the billing reporter or the
     * activity instance; its required type changes with kind.
     */
    public final Object first;
    /**
     * Argument for the action, such as the metadata, the listener, a Context or an activity token;
     * for kind 1 it holds the callback rather than the receiver.
     */
    public final Object second;

    /**
     * Stores the three values unchecked, so the caller must pair kind with objects of the types
     * run() casts them to.
     */
    public DispatchTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // ensureStarted() is called on the worker before handleAppMetadata(), and this
                // order holds for every metadata delivery.
                ServiceHolder serviceHolder = (ServiceHolder) this.first;
                ServiceWorker serviceWorker = serviceHolder.worker;
                serviceWorker.ensureStarted();
                serviceWorker.handleAppMetadata((AppMetadata) this.second);
                return;
            case 1:
                ConsentCallback consentCallback = (ConsentCallback) this.second;
                AppMeasurement appMeasurement = (AppMeasurement) consentCallback.owner;
                SessionManager sessionManager = appMeasurement.sessionManager;
                AppMeasurement.requireSession(sessionManager);
                AppMeasurement appMeasurement2 = (AppMeasurement) sessionManager.owner;
                PreferenceStore preferenceStore = appMeasurement2.preferenceStore;
                AppMeasurement.requireInitialized(preferenceStore);
                // sessionId stays null unless analytics storage consent is granted, the session
                // has not expired at the current wall-clock time and the stored id is nonzero. A
                // stored 0 counts as no id, so with consent granted and a stored 0 the receiver
                // still gets null.
                Long sessionId = null;
                if (!preferenceStore.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    AnalyticsLogger logger = appMeasurement2.logger;
                    AppMeasurement.requireLogger(logger);
                    logger.debug.log("Analytics storage consent denied; will not get session id");
                } else {
                    PreferenceStore preferenceStore2 = appMeasurement2.preferenceStore;
                    AppMeasurement.requireInitialized(preferenceStore2);
                    // getClass() is called only to fail on a null clock; the time itself comes
                    // from System.currentTimeMillis().
                    appMeasurement2.clock.getClass();
                    if (!preferenceStore2.hasSessionExpired(System.currentTimeMillis())) {
                        LongPreference sessionIdPreference = preferenceStore2.sessionId;
                        if (sessionIdPreference.get() != 0L) {
                            sessionId = sessionIdPreference.get();
                        }
                    }
                }
                AppMeasurement owner = (AppMeasurement) consentCallback.owner;
                c0_2 receiver = (c0_2) this.first;
                // A found id goes through the sender; otherwise the receiver is answered directly
                // with null, so a reply is delivered in both cases.
                if (sessionId != null) {
                    SessionIdSender sender = owner.sessionIdSender;
                    AppMeasurement.requireInitialized(sender);
                    sender.send(receiver, sessionId);
                    return;
                }
                try {
                    receiver.l(null);
                    return;
                } catch (RemoteException e) {
                    // A RemoteException from the null reply is logged as an error and not
                    // rethrown.
                    AnalyticsLogger analyticsLogger = owner.logger;
                    AppMeasurement.requireLogger(analyticsLogger);
                    analyticsLogger.error.logWith(e, "getSessionId failed with exception");
                    return;
                }
            case 2:
                // Reports the preset result under codes 24 and 7, then hands the listener that
                // same result with a new, empty list.
                BillingReporter reporter = (BillingReporter) this.first;
                a_2 result = b_2.i;
                reporter.report(24, 7, result);
                ((PurchasesUpdatedListener) this.second).onPurchasesUpdated(result, new ArrayList());
                return;
            case 3:
                zzj adPreferences = (zzj) this.first;
                Context context = (Context) this.second;
                // Mode 0 is Context.MODE_PRIVATE. The preferences and an editor are obtained
                // before the lock is taken and are only assigned inside it.
                SharedPreferences sharedPreferences = context.getSharedPreferences("admob", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                try {
                    // All reads and assignments below happen while holding the lock on first's a,
                    // so other code locking the same object sees either the old values or the full
                    // reload. Each read passes the field's current value as the default, so a
                    // missing key leaves that field unchanged.
                    synchronized (adPreferences.a) {
                        adPreferences.f = sharedPreferences;
                        adPreferences.g = editor;
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                        adPreferences.h = adPreferences.f.getBoolean("use_https", adPreferences.h);
                        adPreferences.u = adPreferences.f.getBoolean("content_url_opted_out", adPreferences.u);
                        adPreferences.i = adPreferences.f.getString("content_url_hashes", adPreferences.i);
                        adPreferences.k = adPreferences.f.getBoolean("gad_idless", adPreferences.k);
                        adPreferences.v = adPreferences.f.getBoolean("content_vertical_opted_out", adPreferences.v);
                        adPreferences.j = adPreferences.f.getString("content_vertical_hashes", adPreferences.j);
                        adPreferences.r = adPreferences.f.getInt("version_code", adPreferences.r);
                        // When both checked flags are true, the stored settings string and
                        // timestamp are ignored and replaced with an empty string and 0. Otherwise
                        // both come from storage, falling back to the current values.
                        if (((Boolean) cd.g.c()).booleanValue() && zzbd.zzc().j) {
                            adPreferences.n = new Vl("", 0L);
                        } else {
                            adPreferences.n = new Vl(adPreferences.f.getString("app_settings_json", adPreferences.n.e), adPreferences.f.getLong("app_settings_last_update_ms", adPreferences.n.f));
                        }
                        adPreferences.o = adPreferences.f.getLong("app_last_background_time_ms", adPreferences.o);
                        adPreferences.q = adPreferences.f.getInt("request_in_session_count", adPreferences.q);
                        adPreferences.p = adPreferences.f.getLong("first_ad_req_time_ms", adPreferences.p);
                        adPreferences.s = adPreferences.f.getStringSet("never_pool_slots", adPreferences.s);
                        adPreferences.w = adPreferences.f.getString("display_cutout", adPreferences.w);
                        adPreferences.B = adPreferences.f.getInt("app_measurement_npa", adPreferences.B);
                        adPreferences.C = adPreferences.f.getInt("sd_app_measure_npa", adPreferences.C);
                        adPreferences.D = adPreferences.f.getLong("sd_app_measure_npa_ts", adPreferences.D);
                        adPreferences.x = adPreferences.f.getString("inspector_info", adPreferences.x);
                        adPreferences.y = adPreferences.f.getBoolean("linked_device", adPreferences.y);
                        adPreferences.z = adPreferences.f.getString("linked_ad_unit", adPreferences.z);
                        adPreferences.A = adPreferences.f.getString("inspector_ui_storage", adPreferences.A);
                        adPreferences.l = adPreferences.f.getString("IABTCF_TCString", adPreferences.l);
                        adPreferences.m = adPreferences.f.getInt("gad_has_consent_for_cookies", adPreferences.m);
                        // A missing key parses as "{}". Malformed JSON is logged and leaves the
                        // previous object in place.
                        try {
                            adPreferences.t = new JSONObject(adPreferences.f.getString("native_advanced_settings", "{}"));
                        } catch (JSONException e) {
                            zzo.zzj("Could not convert native advanced settings to json object", e);
                        }
                        // b() runs last, still inside the lock, after every field has been loaded.
                        adPreferences.b();
                    }
                    return;
                } catch (Throwable error) {
                    zzt.zzh().d("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", error);
                    zze.zzb("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", error);
                    return;
                }
            case 4:
                hu holder = (hu) this.first;
                // The new value is stored before the follow-up is posted, so the state is updated
                // even when the handler's thread has died and nothing is posted.
                Object previous = holder.e;
                Object updated = ((O40) this.second).apply(previous);
                holder.e = updated;
                // A FunctionApplyTask with kind 5 carries the holder and the new value to the
                // handler's thread.
                FunctionApplyTask task = new FunctionApplyTask(5, holder, updated);
                Fw handler = holder.b;
                if (handler.zza().getThread().isAlive()) {
                    handler.d(task);
                }
                return;
            case 5:
                // Undoes the cast made by the typed kind-5 constructor; the payload must be a zw
                // or the cast fails here.
                Y8 payload = (Y8) this.second;
                Wv loader = (Wv) this.first;
                loader.h((zw) payload);
                return;
            case 6:
                Eg callback = (Eg) this.second;
                try {
                    // The value from first's b() goes to the callback; a RemoteException is logged
                    // with an empty message and dropped.
                    callback.V0(((tz) this.first).b());
                    return;
                } catch (RemoteException e) {
                    zzo.zzg("", e);
                    return;
                }
            default:
                try {
                    // Prefers the three-argument stop method with a reason string when it was
                    // found, otherwise uses the two-argument one; the token and false are passed
                    // in both cases.
                    Method method = ActivityRecreator.performStopWithReason;
                    Object token = this.second;
                    Object instance = this.first;
                    if (method != null) {
                        method.invoke(instance, new Object[]{token, Boolean.FALSE, "AppCompat recreation"});
                    } else {
                        ActivityRecreator.performStop.invoke(instance, new Object[]{token, Boolean.FALSE});
                    }
                    return;
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses or other messages end the method without a log, while
                    // other Throwables are logged.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                    return;
                }
        }
    }

    /**
     * Kind 1 keeps the receiver in first and the callback in second, the reverse of the parameter
     * order.
     */
    public DispatchTask(ConsentCallback consentCallback, c0_2 receiver) {
        this.kind = 1;
        this.first = receiver;
        this.second = consentCallback;
    }

    /**
     * Kind 5 stores the listener as Y8, and run() casts it back to zw.
     */
    public DispatchTask(Wv loader, zw listener) {
        this.kind = 5;
        this.first = loader;
        this.second = (Y8) listener;
    }
}
