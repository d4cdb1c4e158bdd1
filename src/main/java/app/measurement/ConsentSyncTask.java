/*
 * When run, takes the consent callback held by the client's core, passes it to
 * MeasurementCore.checkInitialized, then starts a new thread running a DmaConsentTask in kind 0,
 * which calls notifyConsent on it.
 */
package app.measurement;

public final class ConsentSyncTask extends ServiceTask {
    public final ConsentCallback client;

    public ConsentSyncTask(ConsentCallback consentCallback, TaskOwner taskOwner) {
        super(taskOwner);
        this.client = consentCallback;
    }

    @Override
    public final void onRun() {
        ConsentCallback consentCallback = ((MeasurementCore) this.client.impl).consentCallback;
        MeasurementCore.checkInitialized(consentCallback);
        new Thread(new DmaConsentTask(consentCallback, 0)).start();
    }
}
