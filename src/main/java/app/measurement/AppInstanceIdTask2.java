/*
 * Runs one of two unrelated jobs, chosen by the constructor through kind, which also fixes how the
 * three Object fields are cast. Kind 0 fetches the app instance id with the same consent rules as
 * AppInstanceIdFetcher, but delivers it through a shared AtomicReference and wakes a thread
 * waiting on that reference. Kind 1 binds an ad manager to an AdManagerAdView and reports a
 * successful bind to the handler's q listener.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.internal.client.zzbx;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.Re;

import java.util.concurrent.atomic.AtomicReference;

public final class AppInstanceIdTask2 implements Runnable {

    /**
     * 0 for the id fetch, 1 for the ad bind; any value other than 0 runs the ad-bind branch.
     */
    public final int kind;
    public final Object ref;
    public final Object arg;
    public final Object handler;

    public AppInstanceIdTask2(ConditionalPropertyHelper helper, AtomicReference atomicReference, AppMetadata appMetadata) {
        kind = 0;
        ref = atomicReference;
        arg = appMetadata;
        handler = helper;
    }

    public AppInstanceIdTask2(Re re, AdManagerAdView adManagerAdView, zzbx adManager) {
        kind = 1;
        ref = adManagerAdView;
        arg = adManager;
        handler = re;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The whole fetch holds the reference's monitor, which the notify in the finally
                // block requires. A thread waiting on the same reference resumes only after this
                // block releases the monitor, so it sees the final value.
                synchronized (((AtomicReference) ref)) {
                    try {
                        ConditionalPropertyHelper helper = (ConditionalPropertyHelper) handler;
                        PreferenceStore consentStore = ((AppMeasurement) helper.appMeasurement).preferenceStore;
                        AppMeasurement.checkInitialized(consentStore);
                        // With consent, the service result is stored in the reference even when it
                        // is null. A non-null id is also cached on the consent callback and
                        // persisted.
                        if (consentStore.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            MeasurementService service = helper.service;
                            // Without a service the reference keeps its previous value and
                            // finish() is not called.
                            if (service == null) {
                                Logger logger = ((AppMeasurement) helper.appMeasurement).logger;
                                AppMeasurement.checkLogger(logger);
                                logger.warnLogger.log("Failed to get app instance id");
                            } else {
                                AtomicReference atomicReference = (AtomicReference) ref;
                                atomicReference.set(service.getAppInstanceId((AppMetadata) arg));
                                String str = (String) atomicReference.get();
                                if (str != null) {
                                    ConsentCallback consentCallback = ((AppMeasurement) ((ConditionalPropertyHelper) handler).appMeasurement).consentCallback;
                                    AppMeasurement.checkConsentCallback(consentCallback);
                                    consentCallback.cachedId.set(str);
                                    PreferenceStore preferenceStore = ((AppMeasurement) helper.appMeasurement).preferenceStore;
                                    AppMeasurement.checkInitialized(preferenceStore);
                                    preferenceStore.appInstanceIdStore.set(str);
                                }
                                helper.finish();
                            }
                        } else {
                            // Denied consent sets the cached id, the persisted id and the shared
                            // reference all to null.
                            Logger logger2 = ((AppMeasurement) helper.appMeasurement).logger;
                            AppMeasurement.checkLogger(logger2);
                            logger2.eventLogger.log("Analytics storage consent denied; will not get app instance id");
                            ConsentCallback consentCallback2 = ((AppMeasurement) ((ConditionalPropertyHelper) handler).appMeasurement).consentCallback;
                            AppMeasurement.checkConsentCallback(consentCallback2);
                            consentCallback2.cachedId.set(null);
                            PreferenceStore preferenceStore2 = ((AppMeasurement) helper.appMeasurement).preferenceStore;
                            AppMeasurement.checkInitialized(preferenceStore2);
                            preferenceStore2.appInstanceIdStore.set(null);
                            ((AtomicReference) ref).set(null);
                        }
                    } catch (RemoteException e) {
                        // The reference keeps its previous value, because set is not reached when
                        // the service call throws.
                        Logger logger3 = ((AppMeasurement) ((ConditionalPropertyHelper) handler).appMeasurement).logger;
                        AppMeasurement.checkLogger(logger3);
                        logger3.warnLogger.log(e, "Failed to get app instance id");
                    } finally {
                        ((AtomicReference) ref).notify();
                    }
                }
                return;
            default:
                zzbx adManager = (zzbx) arg;
                AdManagerAdView adManagerAdView = (AdManagerAdView) ref;
                // The boolean from zza decides the outcome: true reports the view to the handler's
                // q listener, false only logs.
                if (adManagerAdView.zza(adManager)) {
                    ((Re) handler).q.onAdManagerAdViewLoaded(adManagerAdView);
                    return;
                } else {
                    zzo.zzi("Could not bind.");
                    return;
                }
        }
    }
}
