/*
 * Fetches the app instance id from the measurement service and hands the outcome to the result
 * callback through SessionIdSender. Without analytics-storage consent it clears both the in-memory
 * cached id and the persisted id instead of calling the service. A fetched non-null id is stored
 * in both places before host.finish() is called.
 */
package app.measurement;

import android.os.RemoteException;

public final class AppInstanceIdFetcher implements Runnable {

    public final AppMetadata key;
    public final com.google.android.gms.internal.measurement.c0_2 callback;
    public final ConditionalPropertyHelper host;

    public AppInstanceIdFetcher(ConditionalPropertyHelper helper, AppMetadata appMetadata, com.google.android.gms.internal.measurement.c0_2 resultCallback) {
        key = appMetadata;
        callback = resultCallback;
        host = helper;
    }

    @Override
    public final void run() {
        // Assigned only when the service call returns. Denied consent, a missing service or a
        // RemoteException therefore all leave null to be sent in the finally block.
        String appInstanceId = null;
        AppMeasurement appMeasurement = (AppMeasurement) host.appMeasurement;
        try {
            PreferenceStore consentStore = appMeasurement.preferenceStore;
            AppMeasurement.checkInitialized(consentStore);
            // Consent is checked before the service is touched. Denial clears the cached and
            // persisted ids and returns without calling the service.
            if (!consentStore.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                PreferenceStore preferenceStore = appMeasurement.preferenceStore;
                Logger logger = appMeasurement.logger;
                AppMeasurement.checkLogger(logger);
                logger.eventLogger.log("Analytics storage consent denied; will not get app instance id");
                ConsentCallback consentCallback = appMeasurement.consentCallback;
                AppMeasurement.checkConsentCallback(consentCallback);
                consentCallback.cachedId.set(null);
                AppMeasurement.checkInitialized(preferenceStore);
                preferenceStore.appInstanceIdStore.set(null);
                return;
            }
            MeasurementService service = host.service;
            // With no service the failure is logged as a warning and finish() is not called.
            if (service == null) {
                Logger logger2 = appMeasurement.logger;
                AppMeasurement.checkLogger(logger2);
                logger2.warnLogger.log("Failed to get app instance id");
                return;
            }
            appInstanceId = service.getAppInstanceId(key);
            if (appInstanceId != null) {
                ConsentCallback consentCallback2 = appMeasurement.consentCallback;
                AppMeasurement.checkConsentCallback(consentCallback2);
                consentCallback2.cachedId.set(appInstanceId);
                PreferenceStore preferenceStore2 = appMeasurement.preferenceStore;
                AppMeasurement.checkInitialized(preferenceStore2);
                preferenceStore2.appInstanceIdStore.set(appInstanceId);
            }
            // Reached after every successful service call, even one that returned null, but not
            // after a RemoteException.
            host.finish();
        } catch (RemoteException e) {
            Logger logger3 = appMeasurement.logger;
            AppMeasurement.checkLogger(logger3);
            logger3.warnLogger.log(e, "Failed to get app instance id");
        } finally {
            // The callback always receives a result, null when no id was obtained
            SessionIdSender sessionIdSender = appMeasurement.sessionIdSender;
            AppMeasurement.checkInitialized(sessionIdSender);
            sessionIdSender.sendResult(appInstanceId, callback);
        }
    }
}
