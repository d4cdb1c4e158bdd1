/*
 * Resets the front end's analytics state in one fixed sequence. It stops the session timer and
 * restarts its clock, resets stored data and preference values, rebuilds app metadata and hands it
 * to a service task, cancels the idle timer and finally requests fresh data. The timestamp given
 * at construction is written as the reset time. The enabled state, read before preferences are
 * cleared, is saved both in preferences and on the callback.
 */
package app.measurement;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicReference;

public final class ResetAnalyticsTask implements Runnable {
    public final long timestamp;
    public final ConsentCallback consentCallback;

    /**
     * timestamp is written unchanged to the reset-time preference and is never compared with the
     * current clock.
     */
    public ResetAnalyticsTask(ConsentCallback consentCallback, long timestamp) {
        this.timestamp = timestamp;
        this.consentCallback = consentCallback;
    }

    @Override
    public final void run() {
        ConsentCallback consentCallback = this.consentCallback;
        // Thread and initialization checks on the callback run before any state is touched.
        consentCallback.checkThread();
        consentCallback.checkInitialized();
        AppMeasurement appMeasurement = (AppMeasurement) consentCallback.owner;
        AnalyticsLogger analyticsLogger = appMeasurement.logger;
        AppMeasurement.requireLogger(analyticsLogger);
        analyticsLogger.info.log("Resetting analytics data (FE)");
        SessionManager sessionManager = appMeasurement.sessionManager;
        AppMeasurement.requireSession(sessionManager);
        sessionManager.checkThread();
        SessionTimer sessionTimer = sessionManager.sessionTimer;
        sessionTimer.scheduledTask.cancel();
        AppMeasurement appMeasurement2 = (AppMeasurement) sessionTimer.manager.owner;
        // Both realtime marks are set to elapsedRealtime() when the flag is on, else to 0; with
        // the flag on and 5000 ms since boot, both become 5000.
        long now = 0L;
        if (appMeasurement2.config.isFlagEnabled((String) null, MeasurementFlags.resetWithElapsedRealtime)) {
            appMeasurement2.clock.getClass();
            now = SystemClock.elapsedRealtime();
        }
        sessionTimer.startRealtime = now;
        sessionTimer.lastRealtime = now;
        appMeasurement.getDataManager().reset();
        // Enabled state is read once here, before preferences are cleared, and reused for the
        // preference and for the callback field.
        boolean disabled = !appMeasurement.isEnabled();
        PreferenceStore preferenceStore = appMeasurement.preferenceStore;
        AppMeasurement.requireInitialized(preferenceStore);
        preferenceStore.resetTimestamp.set(this.timestamp);
        AppMeasurement appMeasurement3 = (AppMeasurement) preferenceStore.owner;
        PreferenceStore preferenceStore2 = appMeasurement3.preferenceStore;
        AppMeasurement.requireInitialized(preferenceStore2);
        // The identifier is cleared only when it holds text.
        if (!TextUtils.isEmpty(preferenceStore2.storedIdentifier.get())) {
            preferenceStore.storedIdentifier.set((String) null);
        }
        preferenceStore.sessionTimestamp.set(0L);
        preferenceStore.sessionId.set(0L);
        // The disabled flag is written only when the config has no measurement setting.
        if (!appMeasurement3.config.hasMeasurementSetting()) {
            preferenceStore.setMeasurementDisabled(disabled);
        }
        preferenceStore.storedToken.set((String) null);
        preferenceStore.storedTime.set(0L);
        preferenceStore.storedPayload.set((String) null);
        ConditionalPropertyHelper helper = appMeasurement.getPropertyHelper();
        helper.checkThread();
        helper.checkInitialized();
        // Metadata is built before the local store is cleared and is passed to the service task,
        // so that task receives values captured before the reset.
        AppMetadata metadata = helper.buildAppMetadata(false);
        helper.prepareReset();
        ((AppMeasurement) helper.owner).getLocalStore().clear();
        helper.runOnService(new TaskRunnable(0, helper, metadata));
        SessionManager sessionManager2 = appMeasurement.sessionManager;
        AppMeasurement.requireSession(sessionManager2);
        sessionManager2.idleTimer.cancel();
        consentCallback.measurementDisabled = disabled;
        appMeasurement.getPropertyHelper().requestData(new AtomicReference());
    }
}
