/*
 * Runs one of several setup or scheduling actions chosen by opcode, using only the stored target.
 * The main branch brings the measurement upload controller up on the worker thread. It builds the
 * storage, state, registry, session and pipeline components and stores them on AppServices, marks
 * initialization complete, prunes stale trigger URIs, records the first run time and then calls
 * onInitialized. Other branches hand a worker task to an executor, report a service disconnection,
 * run a download task, or slide a popup back to its resting offset.
 */
package app.tasks;

import app.common.Checks;
import app.download.tasks.DownloadTask;
import app.measurement.AnalyticsLogger;
import app.measurement.AppMeasurement;
import app.measurement.AppRegistry;
import app.measurement.AppServices;
import app.measurement.ConfigStore;
import app.measurement.Flag;
import app.measurement.LocalStore;
import app.measurement.LongPreference;
import app.measurement.MeasurementFlags;
import app.measurement.MeasurementServiceConnection;
import app.measurement.NetworkMonitor;
import app.measurement.PlayStoreChecker;
import app.measurement.PopupHolder;
import app.measurement.RemoteServiceClient;
import app.measurement.SessionTracker;
import app.measurement.UploadPipeline;
import app.measurement.UploadSettings;
import app.measurement.UploadState;
import app.time.DefaultClock;

import android.content.ComponentName;
import android.database.sqlite.SQLiteDatabase;
import android.view.animation.LinearInterpolator;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;

public final class InitRunnable implements Runnable {
    public final int opcode;
    public final Object target;

    /**
     * Always selects the initialization branch (opcode 2) for the given services; marker is not
     * stored.
     */
    public InitRunnable(AppServices appServices, InitMarker marker) {
        this.opcode = 2;
        this.target = appServices;
    }

    public InitRunnable(int opcode, Object target){
        this.opcode = opcode;
        this.target=target;
    }
    @Override
    public final void run() {
        switch(opcode) {
            case 0:
                BackgroundWorker worker = (BackgroundWorker) target;
                worker.getClass();
                // The work is queued on the worker's executor rather than run on the current
                // thread.
                worker.executor.execute(new WorkerRunnable(0, worker));
                return;
            case 1:
                RemoteServiceClient client = ((MeasurementServiceConnection) target).client;
                // Builds a ComponentName for the measurement service class from the host context
                // and passes it to the disconnect handler with the client.
                RemoteServiceClient.handleServiceDisconnected(client, new ComponentName(((AppMeasurement) client.host).context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            case 2:
                AppServices services = (AppServices) target;
                services.getScheduler().checkOnWorkerThread();
                services.playStoreChecker=new PlayStoreChecker(services);
                // Each component that has initialize() gets it called before the component is
                // assigned to services.
                LocalStore localStore = new LocalStore(services);
                localStore.initialize();
                services.store = localStore;
                UploadSettings uploadSettings = services.getUploadSettings();
                ConfigStore configStore = services.configStore;
                Checks.notNull(configStore);
                uploadSettings.configStore = configStore;
                UploadState uploadState = new UploadState(services);
                uploadState.initialize();
                services.uploadState = uploadState;
                AppRegistry appRegistry = new AppRegistry(services);
                appRegistry.initialize();
                services.appRegistry = appRegistry;
                SessionTracker sessionTracker = new SessionTracker(services);
                sessionTracker.initialize();
                services.sessionTracker = sessionTracker;
                UploadPipeline uploadPipeline = new UploadPipeline(services);
                uploadPipeline.initialize();
                services.uploadPipeline = uploadPipeline;
                services.networkMonitor = new NetworkMonitor(services);
                // A count mismatch is only logged; initialization is still marked complete below.
                if (services.initializedComponents != services.expectedComponents) {
                    services.getLogger().error.log(services.initializedComponents, services.expectedComponents, "Not all upload components initialized");
                }
                // initialized is set before the store is told the controller is ready.
                services.initialized.set(true);
                services.getLogger().debug.log("UploadController is now fully initialized");
                services.getScheduler().checkOnWorkerThread();
                LocalStore store = services.store;
                AppServices.checkComponent(store);
                store.onUploadControllerReady();
                LocalStore cleanupStore = services.store;
                AppServices.checkComponent(cleanupStore);
                cleanupStore.checkOnWorkerThread();
                cleanupStore.checkInitialized();
                if (cleanupStore.databaseExists()) {
                    Flag triggerUriMaxAge = MeasurementFlags.triggerUriMaxAge;
                    // Cleanup runs only when the database exists and the configured maximum age is
                    // non-zero.
                    if (((Long) triggerUriMaxAge.get(null)).longValue() != 0L) {
                        SQLiteDatabase database = cleanupStore.openDatabase();
                        AppMeasurement appMeasurement = (AppMeasurement) cleanupStore.host;
                        appMeasurement.clock.getClass();
                        // abs() deletes rows too far from now in either direction; with a maximum
                        // age of 86400000 and now at 1000000000, rows stamped below 913600000 or
                        // above 1086400000 are removed.
                        int delete = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)",
                                new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(triggerUriMaxAge.get(null))});
                        if (delete > 0) {
                            AnalyticsLogger analyticsLogger = appMeasurement.logger;
                            AppMeasurement.checkActive(analyticsLogger);
                            analyticsLogger.debug.log(Integer.valueOf(delete), "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // The first run time is written only while it is still 0, so later starts keep the
                // original value.
                if (services.uploadState.firstRunTime.get() == 0L) {
                    LongPreference firstRunTime = services.uploadState.firstRunTime;
                    ((DefaultClock) services.getClock()).getClass();
                    firstRunTime.set(System.currentTimeMillis());
                }
                services.onInitialized();
                return;
            case 3:
                ((DownloadTask) target).execute();
                return;
            default:
                // Slides the popup content back to translationY 0 over 100 ms with a linear
                // interpolator; does nothing when no popup is held.
                BasePopupView basePopupView = (AttachPopupView) ((PopupHolder) target).popupView;
                if (basePopupView != null) {
                    basePopupView.getPopupContentView().animate().translationY(0.0f).setInterpolator(new LinearInterpolator()).setDuration(100).start();
                    return;
                }
                return;
        }
    }
}
