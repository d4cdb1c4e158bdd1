/*
 * Writes a new default data-collection setting into AppMeasurement. It logs when the default
 * already held that value, or when the effective enabled state did not follow the change. It then
 * asks the callback to refresh state.
 */
package app.measurement;

public final class ConsentUpdater implements Runnable {
    public final boolean enabled;
    public final ConsentCallback service;

    public ConsentUpdater(ConsentCallback consentCallback, boolean enabled) {
        this.enabled = enabled;
        this.service = consentCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConsentCallback consentCallback = this.service;
        AppMeasurement appMeasurement = (AppMeasurement) consentCallback.measurement;
        // The enabled state is read before the write so the check after it can tell whether the
        // change had an effect.
        boolean wasEnabled = appMeasurement.isEnabled();
        Boolean bool = appMeasurement.dataCollectionDefault;
        // A null default counts as false, so with no default set, a request for false is logged as
        // already set.
        boolean booleanValue = bool != null && bool.booleanValue();
        boolean enabled = this.enabled;
        appMeasurement.dataCollectionDefault = enabled;
        if (booleanValue == enabled) {
            AnalyticsLogger analyticsLogger = appMeasurement.logger;
            AppMeasurement.ensureInitialized(analyticsLogger);
            analyticsLogger.verbose.logValue(enabled, "Default data collection state already set to");
        }
        // This logs when isEnabled is unchanged by the write, or when isEnabled differs from the
        // new default, for example when the default becomes true but isEnabled still reports
        // false.
        if (appMeasurement.isEnabled() == wasEnabled || appMeasurement.isEnabled() != (appMeasurement.dataCollectionDefault != null && appMeasurement.dataCollectionDefault.booleanValue())) {
            AnalyticsLogger analyticsLogger2 = appMeasurement.logger;
            AppMeasurement.ensureInitialized(analyticsLogger2);
            analyticsLogger2.info.logValues(enabled, wasEnabled, "Default data collection is different than actual status");
        }
        // The refresh runs on every path, including when a log line was written.
        consentCallback.refreshState();
    }
}
