/*
 * Runs one of several unrelated background jobs from a single Runnable, choosing the job by the
 * integer kind and casting the two stored objects, target and data, to the types that job needs.
 * Kind 0 is the measurement startup: it builds and initializes the core's components, reads the
 * app's identity and manifest settings, applies consent defaults, registers a receiver, schedules
 * uploads and trigger fetches, and wipes stored state when the app id changes. Kinds 1 to 4 and 7
 * update an instance key, chain a continuation, remap view keys, load HTML text and forward a
 * routed audio device, kinds 5 and 6 call the two private helpers, and any other kind reads or
 * creates a stored app set ID. The two constructors take their arguments in different orders, so a
 * caller must match the one it uses.
 */
package app.measurement;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.QB;
import com.google.android.gms.internal.ads.Rn;
import com.google.android.gms.internal.ads.T60;
import com.google.android.gms.internal.ads.UB;
import com.google.android.gms.internal.ads.Wg;
import com.google.android.gms.internal.ads.mR;
import com.google.android.gms.internal.ads.pR;
import com.google.android.gms.internal.ads.yL;
import com.google.android.gms.internal.ads.zzcfg;
import com.google.android.gms.internal.measurement.a6_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.o2_2;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import appset.AppSetException;
import appset.AppSetIdStore;
import appsetinfo.AppSetInfo;
import callbacks.AdCallback;
import collections.LookupMap;
import common.Checks;
import compat.ReceiverRegistrar;
import tasks.ContinuationTask;
import tasks.DirectExecutor;
import tasks.DirectExecutors;
import tasks.ExecutionFailure;
import tasks.PendingResult;
import tasks.ResultHolder;
import tasks.ResultSource;
import util.AppWrapper;
import util.ContextChecks;
import view.ViewAnimator;
import view.ViewHelper;

public final class BackgroundTask implements Runnable {
    /**
     * Chooses the branch of run: 0 to 7 select a specific job, and every other value, negative
     * ones included, falls to the app set ID job.
     */
    public final int kind;
    /**
     * The object the job acts on; its runtime type must match the cast that run applies for the
     * kind, or run throws ClassCastException.
     */
    public final Object target;
    /**
     * The job's input: for kind 0 it is the MeasurementCore, for kind 2 the ContinuationTask, and
     * for the default kind the ResultSource that receives the ID.
     */
    public final Object data;

    /**
     * Builds an AdCallback of type 8 around the target, then, holding the loader's monitor, acts
     * only when both loader.f and loader.d are non-null: it passes a new ScheduledTask over f and
     * the callback to QB.j, clears f and calls Y(null) on d. If either field is null, nothing else
     * happens.
     */
    private final void releaseAdSession() {
        final AdCallback callback = new AdCallback(8, (zzcfg) this.target);

        final UB adLoader = (UB) this.data;

        synchronized (adLoader) {
            final yL pending = adLoader.f;
            if (pending != null) {
                final Rn listener = adLoader.d;
                if (listener != null) {
                    ((QB) zzt.zzu()).getClass();
                    QB.j(new ScheduledTask(pending, callback, 4, false));
                    // Clearing f inside the same synchronized block means a repeat run of this
                    // task finds f null and returns, unless f was set again in the meantime.
                    adLoader.f = null;
                    listener.Y(null);
                    return;
                }
            }
            return;
        }
    }

    /**
     * Runs the task now, queues it, or starts a bind, based on connection.j and the flag
     * connection.f. With f set the task joins queue e; with j set and f clear it runs on the
     * calling thread; with both unset it queues the task, installs a new mR as i, sets f and calls
     * bindService on b with g. This method itself never drains e.
     */
    private final void bindToService() {

        final pR connection = (pR) this.target;
        final Runnable task = (Runnable) this.data;
        if (connection.j != null || connection.f) {
            if (connection.f) {
                connection.c.a("Waiting to bind to the service.");
                final ArrayList queue = connection.e;
                // The add is done under the list's own monitor because e is a plain ArrayList,
                // which gives no thread safety by itself.
                synchronized (queue) {
                    queue.add(task);
                }
                return;
            }
            task.run();
            return;
        }
        connection.c.a("Initiate binding to the service.");
        // The task is queued before bindService is called, so it is already in e by the time the
        // bind starts.
        final ArrayList queue = connection.e;
        synchronized (queue) {
            queue.add(task);
        }
        final mR serviceConnection = new mR(connection);
        connection.i = serviceConnection;
        // f is set before bindService so that a later call made while the bind is pending queues
        // its task instead of starting a second bind.
        connection.f = true;
        // On a false return the flag is reset and every queued task, this one included, is
        // discarded, so none of them runs; a later call tries to bind again as long as j is still
        // null.
        if (!connection.b.bindService(connection.g, serviceConnection, 1)) {
            connection.c.a("Failed to bind to the service.");
            connection.f = false;
            final ArrayList arrayList = connection.e;
            synchronized (arrayList) {
                arrayList.clear();
            }
        }
    }

    @Override
    public final void run() {
        final Object payload = this.data;
        final Object subject = this.target;

        switch (this.kind) {
            // Startup sequence, whose order matters: the click listener, identity, event store and
            // session are created and stored on the core first. Then the second-phase setup of
            // sessionIds, preferences, identity and the job service runs, before the core is
            // marked initialized and consent, receivers and uploads are configured.
            case 0: {
                final MeasurementCore measurement = (MeasurementCore) payload;
                final ComponentRegistry registry = measurement.registry;

                MeasurementCore.requireInit(registry);

                registry.checkThread();

                final DownloadTask config = measurement.config;

                ((MeasurementCore) config.owner).getClass();

                final DeleteClickListener clickListener = new DeleteClickListener(measurement);
                clickListener.start();
                measurement.clickListener = clickListener;

                final InitParams initParams = (InitParams) subject;

                final l0_2 clientParams = initParams.params;

                // A missing client parameter block gives a client version of 0, which AppIdentity
                // receives alongside the bundled version.
                final long clientVersion = clientParams == null ? 0L : clientParams.q;

                final AppIdentity identity = new AppIdentity(measurement, initParams.bundledVersion, clientVersion);

                identity.initialize();

                measurement.identity = identity;

                final EventStore eventStore = new EventStore(measurement);
                eventStore.initialize();
                measurement.eventStore = eventStore;

                final MeasurementSession session = new MeasurementSession(measurement);
                session.initialize();
                measurement.session = session;

                // Second-phase setup here follows the pattern used for each component below:
                // reject a second call, set up state, increment the owner's initializedCount, then
                // set initialized, so the count grows only for components that finished.
                final SessionIdSender sessionIds = measurement.sessionIds;
                if (sessionIds.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                sessionIds.checkThread();

                final Random random = new SecureRandom();

                // A zero seed is redrawn once; if the second draw is also zero, the warning is
                // logged and zero is stored anyway, so randomSeed may hold 0.
                long seed = random.nextLong();
                if (seed == 0L) {
                    seed = random.nextLong();
                    if (seed == 0L) {
                        final Logger seedLogger = ((MeasurementCore) sessionIds.owner).logger;

                        MeasurementCore.requireInit(seedLogger);
                        seedLogger.internalWarning.log("Utils falling back to Random for random id");
                    }
                }

                sessionIds.randomSeed.set(seed);

                final MeasurementCore sessionOwner = (MeasurementCore) sessionIds.owner;
                sessionOwner.initializedCount.incrementAndGet();

                sessionIds.initialized = true;

                final PreferenceStore preferences = measurement.preferences;
                if (preferences.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }

                // Opens the named private preferences file, keeps its handle on the store and
                // reads has_been_opened. On the very first start the flag reads false and is then
                // written as true, so hasBeenOpened is false only for that start; apply writes
                // asynchronously, so the new value reaches disk later.
                preferences.hasBeenOpened = (preferences.sharedPreferences = ((MeasurementCore) preferences.owner).context
                        .getSharedPreferences("com.google.android.gms.measurement.prefs", 0))
                        .getBoolean("has_been_opened", false);
                if (!preferences.hasBeenOpened) {
                    final SharedPreferences.Editor edit = preferences.sharedPreferences.edit();
                    edit.putBoolean("has_been_opened", true);
                    edit.apply();
                }
                // A negative cacheTime flag is clamped to 0: for example, -5 becomes 0 while 3600
                // stays 3600.
                preferences.configCache = new ConfigCache(preferences,
                        Math.max(0L, ((Long) MeasurementFlags.cacheTime.get(null)).longValue()));
                ((MeasurementCore) preferences.owner).initializedCount.incrementAndGet();
                preferences.initialized = true;

                final AppIdentity appIdentity = measurement.identity;
                if (appIdentity.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }

                final MeasurementCore identityOwner = (MeasurementCore) appIdentity.owner;
                final Logger versionLogger = identityOwner.logger;

                MeasurementCore.requireInit(versionLogger);

                final Long sdkVersion = appIdentity.sdkVersion;
                final Long dynamiteVersion = appIdentity.dynamiteVersion;

                versionLogger.verbose.logValues(sdkVersion, dynamiteVersion, "sdkVersion bundled with app, dynamiteVersion");

                // Fills the app identity from the package manager. Each failure path keeps a
                // placeholder instead of throwing: names default to Unknown, the version code to
                // Integer.MIN_VALUE and the installer to unknown.
                final Context context = identityOwner.context;
                final String packageName = context.getPackageName();
                final PackageManager packageManager = context.getPackageManager();
                final Logger logger = identityOwner.logger;

                String installerName = "unknown";
                String versionName;
                int versionCode;
                String appName;
                if (packageManager == null) {
                    MeasurementCore.requireInit(logger);
                    final LoggableAppId loggableAppId = Logger.loggable(packageName);
                    logger.error.logValue(loggableAppId, "PackageManager is null, app identity information might be inaccurate. appId");
                    versionName = "Unknown";
                    appName = "Unknown";
                    versionCode = Integer.MIN_VALUE;
                } else {
                    versionName = "Unknown";
                    try {
                        installerName = packageManager.getInstallerPackageName(packageName);
                    } catch (final IllegalArgumentException ex) {
                        MeasurementCore.requireInit(logger);
                        final LoggableAppId loggableAppId = Logger.loggable(packageName);
                        logger.error.logValue(loggableAppId, "Error retrieving app installer package name. appId");
                    }

                    // Normalizes the installer: null becomes manual_install, com.android.vending
                    // becomes an empty string, and any other name is kept. If the lookup threw,
                    // the default unknown is kept as it is.
                    if (installerName == null) {
                        installerName = "manual_install";
                    } else if ("com.android.vending".equals(installerName)) {
                        installerName = "";
                    }

                    appName = "Unknown";
                    try {
                        // getPackageInfo runs before the label lookup, so when it throws
                        // NameNotFoundException appName is still Unknown, both in the error log
                        // and in the stored identity. A versionName taken from PackageInfo may be
                        // null.
                        final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

                        if (packageInfo != null) {
                            final CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);

                            if (!TextUtils.isEmpty(applicationLabel)) {
                                appName = applicationLabel.toString();
                            } else {
                                appName = "Unknown";
                            }
                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        } else {
                            versionName = "Unknown";
                            appName = "Unknown";
                            versionCode = Integer.MIN_VALUE;
                        }
                    } catch (final PackageManager.NameNotFoundException ex) {
                        MeasurementCore.requireInit(logger);
                        final LoggableAppId loggableAppId = Logger.loggable(packageName);
                        logger.error.logValues(loggableAppId, appName, "Error retrieving package info. appId, appName");
                        versionCode = Integer.MIN_VALUE;
                    }
                }

                appIdentity.packageName = packageName;
                appIdentity.installerPackage = installerName;
                appIdentity.versionName = versionName;
                appIdentity.versionCode = versionCode;
                appIdentity.appName = appName;
                // Install time is always recorded as 0 here.
                appIdentity.appInstallTime = 0L;
                final FlagKey ignoreAdmobAppId = MeasurementFlags.ignoreAdmobAppId;
                final DownloadTask ownerConfig = identityOwner.config;

                // useOrigin becomes true only when the ignoreAdmobAppId flag is off and the
                // owner's origin is exactly am; it decides below whether admobAppId starts out as
                // the origin.
                boolean useOrigin = false;

                if (!ownerConfig.isFlagEnabled(null, ignoreAdmobAppId)) {
                    if (!TextUtils.isEmpty(identityOwner.getOrigin())) {
                        String origin;
                        if (ownerConfig.isFlagEnabled(null, ignoreAdmobAppId)) {
                            origin = null;
                        } else {
                            origin = identityOwner.origin;
                        }

                        if ("am".equals(origin)) {
                            useOrigin = true;
                        }
                    }
                }

                final int state = identityOwner.getMeasurementState();
                final String resourcePackage = identityOwner.resourcePackage;

                // The switch only logs the state; the state value is used again further down.
                // Codes 0, 1, 3, 4, 6, 7 and 8 have their own messages, while any other code, 2
                // and 5 included, logs both a generic message and an internal error.
                switch (state) {
                    case 0:
                        MeasurementCore.requireInit(logger);
                        logger.verbose.log("App measurement collection enabled");
                        break;

                    case 1:
                        MeasurementCore.requireInit(logger);
                        logger.info.log("App measurement deactivated via the manifest");
                        break;

                    case 3:
                        MeasurementCore.requireInit(logger);
                        logger.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                        break;

                    case 4:
                        MeasurementCore.requireInit(logger);
                        logger.info.log("App measurement disabled via the manifest");
                        break;

                    case 6:
                        MeasurementCore.requireInit(logger);
                        logger.warning.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                        break;

                    case 7:
                        MeasurementCore.requireInit(logger);
                        logger.info.log("App measurement disabled via the global data collection setting");
                        break;

                    case 8:
                        MeasurementCore.requireInit(logger);
                        logger.info.log("App measurement disabled due to denied storage consent");
                        break;

                    default:
                        MeasurementCore.requireInit(logger);
                        logger.info.log("App measurement disabled");
                        MeasurementCore.requireInit(logger);
                        logger.internalError.log("Invalid scion state in identity");
                        break;
                }

                // Both ids start empty on each run, and an empty resolved id leaves googleAppId
                // empty. When the flag is off and the resolved id is non-empty, admobAppId is
                // replaced by the admob_app_id string resource, overwriting any origin value; it
                // becomes null when the resource id is 0 or the lookup throws NotFoundException.
                appIdentity.googleAppId = "";
                appIdentity.admobAppId = "";
                if (useOrigin) {
                    appIdentity.admobAppId = identityOwner.getOrigin();
                }
                try {
                    final String resolvedAppId = AppIdResolver.resolve(context, resourcePackage);

                    if (TextUtils.isEmpty(resolvedAppId)) {
                        appIdentity.googleAppId = "";
                    } else {
                        appIdentity.googleAppId = resolvedAppId;
                    }
                    if (!ownerConfig.isFlagEnabled(null, ignoreAdmobAppId) && !TextUtils.isEmpty(resolvedAppId)) {

                        final Resources resources = context.getResources();

                        String lookupPackage;
                        // An empty resourcePackage falls back to
                        // PackageNameUtils.resourcePackage(context) for the resource lookup.
                        if (TextUtils.isEmpty(resourcePackage)) {
                            lookupPackage = PackageNameUtils.resourcePackage(context);
                        } else {
                            lookupPackage = resourcePackage;
                        }

                        final int identifier = resources.getIdentifier("admob_app_id", "string", lookupPackage);
                        String string = null;
                        if (identifier != 0) {
                            try {
                                string = resources.getString(identifier);
                            } catch (final Resources.NotFoundException ex) {
                                string = null;
                            }
                        }

                        appIdentity.admobAppId = string;
                    }
                    // Only state 0 logs the enabled message; the id shown is googleAppId, or
                    // admobAppId when googleAppId is empty.
                    if (state == 0) {
                        MeasurementCore.requireInit(logger);
                        logger.verbose.logValues(appIdentity.packageName,
                                TextUtils.isEmpty(appIdentity.googleAppId) ? appIdentity.admobAppId : appIdentity.googleAppId,
                                "App measurement enabled for app package, google app id");
                    }

                } catch (final IllegalStateException ex) {
                    // An IllegalStateException anywhere in the lookup is logged and swallowed; the
                    // ids keep whatever the try block had assigned before the throw.
                    MeasurementCore.requireInit(logger);
                    final LoggableAppId loggableAppId = Logger.loggable(packageName);
                    logger.error.logValues(loggableAppId, ex, "Fetching Google App Id failed with exception. appId");
                }
                // The safelist is cleared first and set again only when a usable list is found, so
                // a bad or missing list leaves it null.
                appIdentity.safelistedEvents = null;

                ownerConfig.getClass();

                Checks.requireNotEmpty("analytics.safelisted_events");

                final BaseBundle metadata = ownerConfig.getMetadata();
                final MeasurementCore configOwner = (MeasurementCore) ownerConfig.owner;

                // The metadata entry holds the int resource id of a string array. A null bundle
                // logs an error, a missing key leaves resourceId null, and a missing resource logs
                // an error; in all three cases no safelist is loaded.
                Integer resourceId = null;

                if (metadata == null) {
                    final Logger configLogger = configOwner.logger;

                    MeasurementCore.requireInit(configLogger);

                    configLogger.error.log("Failed to load metadata: Metadata bundle is null");
                } else if (metadata.containsKey("analytics.safelisted_events")) {
                    resourceId = metadata.getInt("analytics.safelisted_events");
                }
                List<String> safelist = null;
                if (resourceId != null) {
                    try {
                        final String[] stringArray = configOwner.context.getResources().getStringArray((int) resourceId);
                        if (stringArray != null) {
                            safelist = Arrays.asList(stringArray);
                        }
                    } catch (final Resources.NotFoundException ex) {
                        final Logger configLogger = configOwner.logger;
                        MeasurementCore.requireInit(configLogger);
                        configLogger.error.logValue(ex, "Failed to load string array from metadata: resource not found");
                    }
                }

                if (safelist != null) {
                    if (safelist.isEmpty()) {
                        MeasurementCore.requireInit(logger);
                        logger.warning.log("Safelisted event list is empty. Ignoring");
                    } else {
                        final Iterator<String> iterator = safelist.iterator();

                        // The list is only kept when every entry is a valid event name.
                        boolean allValid = false;

                        // allValid starts false, but the list is non-empty here, so the loop runs
                        // at least once. Example: for a two-entry list whose second entry
                        // isValidName rejects, the first entry sets allValid to true, and the
                        // second resets it to false and stops the loop.
                        while (iterator.hasNext()) {
                            final String eventName = iterator.next();

                            final SessionIdSender validator = identityOwner.sessionIds;

                            MeasurementCore.requireReady(validator);

                            if (!validator.isValidName("safelisted event", eventName)) {
                                allValid = false;
                                break;
                            }

                            allValid = true;
                        }

                        if (allValid) {
                            appIdentity.safelistedEvents = safelist;
                        }
                    }
                }

                // contextFlag is 1 only when a package manager exists and
                // ContextChecks.check(context) passes; otherwise it is 0.
                if (packageManager != null) {
                    appIdentity.contextFlag = ContextChecks.check(context) ? 1 : 0;
                } else {
                    appIdentity.contextFlag = 0;
                }

                ((MeasurementCore) appIdentity.owner).initializedCount.incrementAndGet();

                appIdentity.initialized = true;

                final JobSchedulerService jobService = new JobSchedulerService(measurement);

                final MeasurementCore jobOwner = (MeasurementCore) jobService.owner;

                jobService.initialize();
                measurement.jobService = jobService;

                if (jobService.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }

                // The scheduler is fetched by its system service name, jobscheduler, and a null
                // result is stored as it is.
                jobService.jobScheduler = (JobScheduler) jobOwner.context.getSystemService("jobscheduler");

                jobOwner.initializedCount.incrementAndGet();

                jobService.initialized = true;

                final Logger mainLogger = measurement.logger;

                MeasurementCore.requireInit(mainLogger);

                config.loadVersion();
                // The version logged is the constant shown, not a value read from config.
                final Long version = 119002L;

                final LogWriter info = mainLogger.info;
                info.logValue(version, "App measurement initialized, version");

                MeasurementCore.requireInit(mainLogger);
                info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");

                final String appPackage = identity.getAppPackage();

                // Debug mode hints are logged only when overrideKey is empty. isDebugApp compares
                // the app package with config.debugApp, and the other branch prints the adb
                // command built from the package name.
                if (TextUtils.isEmpty(measurement.overrideKey)) {
                    if (sessionIds.isDebugApp(appPackage, config.debugApp)) {
                        MeasurementCore.requireInit(mainLogger);
                        info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        MeasurementCore.requireInit(mainLogger);
                        info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(appPackage)));
                    }
                }

                MeasurementCore.requireInit(mainLogger);

                final LogWriter debug = mainLogger.debug;

                debug.log("Debug-level message logging enabled");

                // componentCount is compared with initializedCount. A mismatch is only logged, and
                // the core is still marked initialized right after, so a component that skipped
                // its setup is not fatal here.
                final int componentCount = measurement.componentCount;

                final AtomicInteger initializedCount = measurement.initializedCount;

                final int initialized = initializedCount.get();

                final LogWriter error = mainLogger.error;

                if (componentCount != initialized) {
                    MeasurementCore.requireInit(mainLogger);
                    error.logValues(measurement.componentCount, initializedCount.get(), "Not all components initialized");
                }
                measurement.initialized = true;
                final ComponentRegistry registryAfterInit = measurement.registry;

                MeasurementCore.requireInit(registryAfterInit);

                registryAfterInit.checkThread();

                final FlagKey clientUploadEnabled = MeasurementFlags.clientUploadEnabled;

                // Uploads from the client need both the clientUploadEnabled flag and a job service
                // reporting CLIENT_UPLOAD_ELIGIBLE; with the flag off, the job service is not
                // queried.
                boolean uploadEligible;

                if (!config.isFlagEnabled(null, clientUploadEnabled)) {
                    uploadEligible = false;
                } else {
                    MeasurementCore.requirePresent(measurement.jobService);

                    if (measurement.jobService.getUploadEligibility() == o2_2.CLIENT_UPLOAD_ELIGIBLE) {
                        uploadEligible = true;
                    } else {
                        uploadEligible = false;
                    }
                }

                a6_2.b();

                // triggersPending is true only when the trigger URI flag is on and triggerState
                // returns exactly 1.
                boolean triggersPending = false;

                if (config.isFlagEnabled(null, MeasurementFlags.triggerUrisEnabled)) {
                    sessionIds.checkThread();
                    if (sessionIds.triggerState() == 1L) {
                        triggersPending = true;
                    }
                }

                // The receiver is registered when triggers are pending or uploads are eligible.
                // TRIGGERS_AVAILABLE is always in the filter, BATCHES_AVAILABLE only when the
                // upload flag is on. The registration call is chosen by platform support: the
                // newest API when versionCheck allows it, the API 26 path from SDK 26, and
                // otherwise the plain Context call, which passes no flags.
                if (triggersPending || uploadEligible) {
                    sessionIds.checkThread();

                    final IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");

                    if (sessionOwner.config.isFlagEnabled(null, clientUploadEnabled)) {
                        intentFilter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                    }

                    final MeasurementReceiver measurementReceiver = new MeasurementReceiver(sessionOwner);

                    final boolean latestApi = PlatformCompat.versionCheck.isSupported();

                    final Context receiverContext = sessionOwner.context;
                    if (latestApi) {
                        ReceiverRegistrar.LatestApi.registerReceiver(receiverContext, measurementReceiver, intentFilter, null, null, 2);
                    } else if (Build.VERSION.SDK_INT >= 26) {
                        ReceiverRegistrar.Api26.registerReceiver(receiverContext, measurementReceiver, intentFilter, null, null, 2);
                    } else {
                        receiverContext.registerReceiver(measurementReceiver, intentFilter, null, null);
                    }

                    final Logger receiverLogger = sessionOwner.logger;

                    MeasurementCore.requireInit(receiverLogger);

                    receiverLogger.debug.log("Registered app receiver");

                    // An upload job is scheduled only in the eligible case, using the uploadDelay
                    // flag value; a receiver registered for triggers alone schedules nothing.
                    if (uploadEligible) {
                        MeasurementCore.requirePresent(measurement.jobService);
                        measurement.jobService.scheduleUpload((Long) MeasurementFlags.uploadDelay.get(null));
                    }
                }

                // Resolves the storage consent to apply. Manifest defaults with source -10 win
                // when at least one of the two defaults is set and the stored consent_source,
                // which is 100 when absent, can be overridden by -10. Otherwise the stored consent
                // is reset or replaced from the launch bundle as shown below, and when neither
                // happens the stored value is used.
                ConsentSettings storedConsent = preferences.getConsentSettings();
                final ConsentStatus adStorage = config.readConsentDefault("google_analytics_default_allow_ad_storage", false);
                final ConsentStatus analyticsStorage = config.readConsentDefault("google_analytics_default_allow_analytics_storage", false);
                final ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
                final l0_2 launchParams = initParams.params;
                final ServiceHolder serviceHolder = measurement.serviceHolder;
                ConsentSettings consentSettings = null;

                if (adStorage == uninitialized && analyticsStorage == uninitialized
                        || !ConsentSettings.canOverride(-10, preferences.getPreferences().getInt("consent_source", 100))) {
                    boolean resetConsent = false;
                    if (!TextUtils.isEmpty(measurement.getIdentity().getGmpAppId())) {
                        final int source = storedConsent.source;
                        // A reset to an empty consent with source -10 happens only with a
                        // non-empty GMP app id and a stored source of 0, 10, 30 or 40. It is set
                        // with false, and storedConsent keeps the old value for applyConsent.
                        resetConsent = source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40;
                    }

                    if (resetConsent) {
                        MeasurementCore.requireActive(serviceHolder);
                        serviceHolder.setConsent(new ConsentSettings(-10), false);
                    } else if (!config.isFlagEnabled(null, MeasurementFlags.ignoreAdmobAppId)
                            && TextUtils.isEmpty(measurement.getIdentity().getGmpAppId()) && launchParams != null) {
                        final Bundle bundle = launchParams.w;
                        if (bundle != null && ConsentSettings.canOverride(30, preferences.getPreferences().getInt("consent_source", 100))) {
                            final ConsentSettings bundleConsent = ConsentSettings.fromBundle(30, bundle);
                            final Iterator iterator = bundleConsent.states.values().iterator();

                            boolean hasValue = false;
                            while (iterator.hasNext()) {
                                if ((ConsentStatus) iterator.next() != ConsentStatus.UNINITIALIZED) {
                                    hasValue = true;
                                    break;
                                }
                            }

                            if (hasValue) {
                                consentSettings = bundleConsent;
                            }
                        }
                    }
                } else {
                    final EnumMap enumMapConsent = new EnumMap<>(ConsentType.class);
                    enumMapConsent.put(ConsentType.AD_STORAGE, adStorage);
                    enumMapConsent.put(ConsentType.ANALYTICS_STORAGE, analyticsStorage);
                    consentSettings = new ConsentSettings(enumMapConsent, -10);
                }

                // A chosen consent is set and also becomes the value passed to applyConsent; when
                // none is chosen, the consent read from preferences is applied unchanged.
                if (consentSettings != null) {
                    MeasurementCore.requireActive(serviceHolder);
                    serviceHolder.setConsent(consentSettings, true);
                    storedConsent = consentSettings;
                }

                MeasurementCore.requireActive(serviceHolder);
                serviceHolder.applyConsent(storedConsent);

                preferences.checkThread();

                // dmaSource is the source of the settings stored under dma_consent_settings,
                // parsed from a null string when nothing is stored.
                final int dmaSource = DownloadListenerView.parse(preferences.getPreferences().getString("dma_consent_settings", null)).source;

                final ConsentStatus adPersonalization = config.readConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);

                final LogWriter verbose = mainLogger.verbose;

                // The ad personalization default is only logged here; nothing is set from it.
                if (adPersonalization != uninitialized) {
                    MeasurementCore.requireInit(mainLogger);

                    verbose.logValue(adPersonalization, "Default ad personalization consent from Manifest");
                }

                final ConsentStatus adUserData = config.readConsentDefault("google_analytics_default_allow_ad_user_data", true);

                final MeasurementCore holderOwner = (MeasurementCore) serviceHolder.owner;

                // Ad user data consent takes one of three branches. A set manifest default that
                // may override dmaSource is applied with source -10. Otherwise, a non-empty GMP
                // app id with dmaSource 0 or 30 resets it to an empty -10 setting. Otherwise,
                // without a GMP app id, the launch bundle may supply both the DMA consent and the
                // allow_personalized_ads user property.
                if (adUserData != uninitialized && ConsentSettings.canOverride(-10, dmaSource)) {
                    MeasurementCore.requireActive(serviceHolder);
                    final EnumMap enumMap = new EnumMap<>(ConsentType.class);
                    enumMap.put(ConsentType.AD_USER_DATA, adUserData);

                    serviceHolder.setDmaConsent(new DownloadListenerView(enumMap, -10, null, null), true);
                } else if (!TextUtils.isEmpty(measurement.getIdentity().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                    MeasurementCore.requireActive(serviceHolder);
                    serviceHolder.setDmaConsent(new DownloadListenerView(-10, null, null, null), true);
                } else {
                    if (TextUtils.isEmpty(measurement.getIdentity().getGmpAppId()) && launchParams != null) {
                        final Bundle bundle = launchParams.w;
                        if (bundle != null && ConsentSettings.canOverride(30, dmaSource)) {
                            final DownloadListenerView bundleDmaConsent = DownloadListenerView.fromBundle(30, bundle);
                            final Iterator iterator = bundleDmaConsent.states.values().iterator();

                            boolean hasValue = false;
                            while (iterator.hasNext()) {
                                if ((ConsentStatus) iterator.next() != ConsentStatus.UNINITIALIZED) {
                                    hasValue = true;
                                    break;
                                }
                            }

                            if (hasValue) {
                                MeasurementCore.requireActive(serviceHolder);
                                serviceHolder.setDmaConsent(bundleDmaConsent, true);
                            }
                        }
                    }

                    if (TextUtils.isEmpty(measurement.getIdentity().getGmpAppId()) && launchParams != null) {
                        final Bundle bundle = launchParams.w;
                        // The user property is written only when allowPersonalizedAds has no
                        // stored value and the bundle holds a value for it; its timestamp is the
                        // current wall-clock time.
                        if (bundle != null && preferences.allowPersonalizedAds.get() == null) {
                            final Boolean allowPersonalizedAds = DownloadListenerView.readPersonalizedAds(bundle);
                            if (allowPersonalizedAds != null) {
                                MeasurementCore.requireActive(serviceHolder);

                                final String value = allowPersonalizedAds.toString();
                                holderOwner.clock.getClass();
                                final long currentTimeMillis = System.currentTimeMillis();

                                serviceHolder.setUserProperty(launchParams.u, "allow_personalized_ads", value, false, currentTimeMillis);
                            }
                        }
                    }
                }

                // TCF handling is on unless the manifest value is explicitly false; an absent
                // value gives null, which counts as enabled. The handler and listener are created
                // once per service holder and reused, and the listener is registered on the
                // default preferences before refreshTcf runs.
                final Boolean tcfEnabled = config.readBoolean("google_analytics_tcf_data_enabled");
                if (tcfEnabled == null || tcfEnabled) {
                    MeasurementCore.requireInit(mainLogger);
                    debug.log("TCF client enabled.");

                    MeasurementCore.requireActive(serviceHolder);

                    serviceHolder.checkThread();

                    final Logger holderLogger = holderOwner.logger;

                    MeasurementCore.requireInit(holderLogger);

                    holderLogger.debug.log("Register tcfPrefChangeListener.");
                    if (serviceHolder.tcfListener == null) {
                        serviceHolder.tcfHandler = new TcfHandler(serviceHolder, holderOwner);
                        serviceHolder.tcfListener = new TcfListener(serviceHolder);
                    }
                    final PreferenceStore holderPreferences = holderOwner.preferences;
                    MeasurementCore.requireReady(holderPreferences);

                    holderPreferences.getDefaultPreferences().registerOnSharedPreferenceChangeListener(serviceHolder.tcfListener);
                    MeasurementCore.requireActive(serviceHolder);
                    serviceHolder.refreshTcf();
                }

                final LongPreference firstOpen = preferences.firstOpenTime;

                final long storedFirstOpen = firstOpen.get();
                final long startTime = measurement.startTime;

                // First open time is written once, only when the stored value is 0, using the
                // core's startTime; later starts keep that first value.
                if (storedFirstOpen == 0L) {
                    MeasurementCore.requireInit(mainLogger);

                    verbose.logValue(startTime, "Persisting first open");

                    firstOpen.set(startTime);
                }
                MeasurementCore.requireActive(serviceHolder);

                final ConsentHelper consentHelper = serviceHolder.consentHelper;

                // Stored consent data is cleared when the helper is enabled and reports that data
                // is present.
                if (consentHelper.isEnabled() && consentHelper.hasData()) {
                    final PreferenceStore helperPreferences = consentHelper.measurement.preferences;
                    MeasurementCore.requireReady(helperPreferences);
                    helperPreferences.storedConsent.set(null);
                }

                // When uploads are impossible and measurement is enabled, each missing requirement
                // is logged before a final error; when measurement is disabled, nothing is logged.
                // The receiver and service checks are skipped when the app wrapper or config
                // reports the app as exempt.
                if (!measurement.canUpload()) {
                    if (measurement.isEnabled()) {
                        if (!sessionIds.hasPermission("android.permission.INTERNET")) {
                            MeasurementCore.requireInit(mainLogger);
                            error.log("App is missing INTERNET permission");
                        }
                        if (!sessionIds.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            MeasurementCore.requireInit(mainLogger);
                            error.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        final Context appContext = measurement.context;
                        if (!AppWrapper.of(appContext).isExempt() && !config.isServiceExempt()) {
                            if (!SessionIdSender.isReceiverRegistered(appContext)) {
                                MeasurementCore.requireInit(mainLogger);
                                error.log("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!SessionIdSender.isServiceRegistered(appContext)) {
                                MeasurementCore.requireInit(mainLogger);
                                error.log("AppMeasurementService not registered/enabled");
                            }
                        }
                        MeasurementCore.requireInit(mainLogger);
                        error.log("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    // App id bookkeeping runs only when a GMP app id exists or, with the ignore
                    // flag off, an admob app id exists.
                    final boolean noGmpAppId = TextUtils.isEmpty(measurement.getIdentity().getGmpAppId());
                    final StringPreference appInstanceId = preferences.appInstanceId;
                    if (!noGmpAppId || !config.isFlagEnabled(null, MeasurementFlags.ignoreAdmobAppId)
                            && !TextUtils.isEmpty(measurement.getIdentity().getAdmobAppId())) {
                        final FlagKey ignoreAdmobFlag = MeasurementFlags.ignoreAdmobAppId;
                        boolean appIdChanged;

                        // With the ignore flag on, only the GMP id is compared, and a change needs
                        // both the current and stored ids to be non-empty and different. Example:
                        // stored abc with current xyz gives true, and an absent stored id gives
                        // false. With the flag off, sessionIds.appIdChanged decides from the
                        // current and stored GMP and admob ids.
                        if (config.isFlagEnabled(null, ignoreAdmobFlag)) {
                            final String gmpAppId = measurement.getIdentity().getGmpAppId();
                            preferences.checkThread();

                            final String storedGmpAppId = preferences.getPreferences().getString("gmp_app_id", null);

                            final boolean gmpAppIdEmpty = TextUtils.isEmpty(gmpAppId);
                            final boolean storedGmpAppIdEmpty = TextUtils.isEmpty(storedGmpAppId);

                            if (!gmpAppIdEmpty && !storedGmpAppIdEmpty) {
                                Checks.requireNotNull(gmpAppId);
                                if (!gmpAppId.equals(storedGmpAppId)) {
                                    appIdChanged = true;
                                } else {
                                    appIdChanged = false;
                                }
                            } else {
                                appIdChanged = false;
                            }
                        } else {
                            final String gmpAppId = measurement.getIdentity().getGmpAppId();
                            preferences.checkThread();

                            final String storedGmpAppId = preferences.getPreferences().getString("gmp_app_id", null);
                            final String admobAppId = measurement.getIdentity().getAdmobAppId();

                            preferences.checkThread();

                            appIdChanged = sessionIds.appIdChanged(gmpAppId, storedGmpAppId, admobAppId,
                                    preferences.getPreferences().getString("admob_app_id", null));
                        }

                        // On an id change, all measurement preferences are wiped, the local store
                        // is cleared, and the session is reset and then resumed; first open is set
                        // to startTime again and the app instance id is dropped.
                        if (appIdChanged) {
                            MeasurementCore.requireInit(mainLogger);

                            info.log("Rechecking which service to use due to a GMP App Id change");

                            preferences.checkThread();
                            preferences.checkThread();

                            // measurement_enabled is read before the clear and written back after
                            // it, so it is the only preference that survives the wipe; if it was
                            // never stored, it stays absent.
                            Boolean measurementEnabled = null;
                            if (preferences.getPreferences().contains("measurement_enabled")) {
                                measurementEnabled = preferences.getPreferences().getBoolean("measurement_enabled", true);
                            }

                            final SharedPreferences.Editor edit = preferences.getPreferences().edit();

                            edit.clear();
                            edit.apply();

                            if (measurementEnabled != null) {
                                preferences.checkThread();

                                final SharedPreferences.Editor restore = preferences.getPreferences().edit();

                                restore.putBoolean("measurement_enabled", measurementEnabled);
                                restore.apply();
                            }

                            measurement.getLocalStore().clear();

                            measurement.session.reset();
                            measurement.session.resume();

                            firstOpen.set(startTime);
                            appInstanceId.set(null);
                        }

                        // The current ids are saved after the check so that the next start
                        // compares against them; with the ignore flag on, admob_app_id is stored
                        // as null.
                        final String gmpAppId = measurement.getIdentity().getGmpAppId();
                        preferences.checkThread();

                        final SharedPreferences.Editor gmpEdit = preferences.getPreferences().edit();

                        gmpEdit.putString("gmp_app_id", gmpAppId);
                        gmpEdit.apply();

                        if (config.isFlagEnabled(null, ignoreAdmobFlag)) {
                            preferences.checkThread();

                            final SharedPreferences.Editor admobEdit = preferences.getPreferences().edit();

                            admobEdit.putString("admob_app_id", null);
                            admobEdit.apply();
                        } else {
                            final String admobAppId = measurement.getIdentity().getAdmobAppId();
                            preferences.checkThread();

                            final SharedPreferences.Editor admobEdit = preferences.getPreferences().edit();

                            admobEdit.putString("admob_app_id", admobAppId);
                            admobEdit.apply();
                        }
                    }

                    // Without analytics storage consent, the stored instance id is cleared before
                    // being copied into the service holder, so the holder receives the cleared
                    // value.
                    if (!preferences.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        appInstanceId.set(null);
                    }

                    MeasurementCore.requireActive(serviceHolder);

                    final String instanceId = appInstanceId.get();
                    serviceHolder.appInstanceId.set(instanceId);

                    // Probes for the remote config class by name; only when loading fails with
                    // ClassNotFoundException are non-empty stored rollouts logged and cleared.
                    try {
                        sessionOwner.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    } catch (final ClassNotFoundException ex) {
                        final StringPreference rollouts = preferences.rollouts;

                        if (!TextUtils.isEmpty(rollouts.get())) {
                            MeasurementCore.requireInit(mainLogger);

                            mainLogger.internalWarning.log("Remote config removed with active feature rollouts");

                            rollouts.set(null);
                        }
                    }

                    if (!TextUtils.isEmpty(measurement.getIdentity().getGmpAppId())
                            || !config.isFlagEnabled(null, MeasurementFlags.ignoreAdmobAppId)
                            && !TextUtils.isEmpty(measurement.getIdentity().getAdmobAppId())) {
                        final boolean enabled = measurement.isEnabled();

                        final SharedPreferences sharedPreferences = preferences.sharedPreferences;

                        // The deferred collection preference is written only when it is neither
                        // stored nor given a config default, and it stores the opposite of
                        // isEnabled: a disabled app records deferred as true.
                        if ((sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection"))
                                && !config.hasDeferredDefault()) {
                            preferences.setDeferredCollection(!enabled);
                        }

                        // Collection starts only when enabled, but the session tracker start, the
                        // id request and the pending consent send run either way.
                        if (enabled) {
                            MeasurementCore.requireActive(serviceHolder);
                            serviceHolder.startCollection();
                        }

                        final SessionManager sessionManager = measurement.sessionManager;

                        MeasurementCore.requireActive(sessionManager);

                        sessionManager.tracker.start();

                        measurement.getServiceClient().requestId(new AtomicReference<>());

                        measurement.getServiceClient().sendPending(preferences.pendingConsent.get());
                    }
                }

                a6_2.b();

                if (config.isFlagEnabled(null, MeasurementFlags.triggerUrisEnabled)) {
                    sessionIds.checkThread();

                    if (sessionIds.triggerState() == 1L) {
                        // Fetch trigger URIs a little while after boot, with some random jitter.
                        final long fetchTime = ((Integer) MeasurementFlags.bootDelaySeconds.get(null)).intValue() * 1000L
                                + new Random().nextInt(5000);

                        measurement.clock.getClass();

                        // The delay is the boot-relative target minus the time since boot, never
                        // below 500 ms. Example: a 30 second flag and 1200 ms of jitter give
                        // 31200; at 20000 ms since boot the delay is 11200 and is logged, while at
                        // 40000 ms the negative difference becomes 500 and nothing is logged.
                        final long max = Math.max(500L, fetchTime - SystemClock.elapsedRealtime());
                        if (max > 500L) {
                            MeasurementCore.requireInit(mainLogger);
                            verbose.logValue(max, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                        }

                        MeasurementCore.requireActive(serviceHolder);

                        serviceHolder.checkThread();

                        // The fetch task is created once per service holder, and later runs reuse
                        // and reschedule it.
                        if (serviceHolder.triggerFetcher == null) {
                            serviceHolder.triggerFetcher = new TriggerFetchTask(serviceHolder, holderOwner);
                        }

                        serviceHolder.triggerFetcher.schedule(max);
                    }
                }

                // ready is set last, only after every setup step above has returned without
                // throwing.
                preferences.ready.set(true);

                return;
            }

            case 1: {
                // Stores the new instance key on the identity. A reset happens only when an
                // earlier key existed and differs: a previous abc with a new def resets, a
                // previous null never resets, and a previous key replaced by null resets because
                // equals(null) is false.
                final MeasurementCore holderOwner = (MeasurementCore) ((ServiceHolder) subject).owner;
                final AppIdentity identity = holderOwner.getIdentity();

                final String previousKey = identity.instanceKey;
                final String newKey = (String) payload;
                int changed = 0;
                if (previousKey != null) {
                    if (!previousKey.equals(newKey)) {
                        changed = 1;
                    }
                }
                identity.instanceKey = newKey;
                if (changed != 0) {
                    holderOwner.getIdentity().resetInstance();
                }
                return;
            }

            case 2: {
                // Applies the continuation to the subject's result and links the outcome to
                // continuationTask. Exceptions from getResult or then are routed: an
                // ExecutionFailure is reported by its cause when that cause is an Exception and by
                // itself otherwise, a CancellationException becomes onCanceled, and any other
                // Exception becomes onFailure.
                final ContinuationTask continuationTask = (ContinuationTask) payload;
                PendingResult next;
                try {
                    next = continuationTask.continuation.then(((PendingResult) subject).getResult());
                } catch (final ExecutionFailure failure) {
                    if (failure.getCause() instanceof Exception) {
                        continuationTask.onFailure((Exception) failure.getCause());
                        return;
                    }
                    continuationTask.onFailure(failure);
                    return;
                } catch (final CancellationException unused) {
                    continuationTask.onCanceled();
                    return;
                } catch (final Exception e) {
                    continuationTask.onFailure(e);
                    return;
                }
                // A null continuation result is turned into a failure instead of being chained.
                // Otherwise continuationTask is registered on the returned result for success,
                // failure and cancellation through the direct executor, so it completes when that
                // result does.
                if (next == null) {
                    continuationTask.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    final DirectExecutor executor = DirectExecutors.direct;
                    next.addSuccessListener(executor, continuationTask);
                    next.addFailureListener(executor, continuationTask);
                    next.addCancelListener(executor, continuationTask);
                }
                return;
            }

            case 3: {
                // Renames each view's key through the map: a view whose current key is mapped gets
                // the mapped key, and a view whose key is absent from the map gets null. The loop
                // runs over the size read once before it starts.
                final LookupMap viewKeys = (LookupMap) payload;
                final ArrayList arrayList = (ArrayList) subject;

                final int size = arrayList.size();
                for (int i = 0; i < size; ++i) {
                    final View view = (View) arrayList.get(i);
                    final WeakHashMap<View, ViewAnimator> animators = ViewHelper.animators;
                    final String viewKey = ViewHelper.Api21.getViewKey(view);
                    ViewHelper.Api21.setViewKey(view, (String) viewKeys.getOrDefault(viewKey, null));
                }
                return;
            }
            // Passes the payload, as HTML text with UTF-8 encoding, to loadData on the subject's q
            // field.
            case 4:
                ((Wg) subject).q.loadData((String) payload, "text/html", "UTF-8");
                return;

            case 5:
                releaseAdSession();
                return;
            case 6:
                bindToService();
                return;

            case 7: {
                // Reads the payload's currently routed audio device; when one exists, it is posted
                // to the router's c inside a DispatchTask of kind 7, and a null device posts
                // nothing.
                final T60 router = (T60) subject;
                router.getClass();
                final AudioDeviceInfo routedDevice = ((AudioRouting) payload).getRoutedDevice();
                if (routedDevice != null) {
                    router.c.post(new DispatchTask(router, routedDevice, 7, false));
                }
                return;
            }
            default: {
                // Returns the stored app set ID, or creates and stores a new random UUID when none
                // is stored or the stored one has expired. Results go to the ResultSource; on a
                // storage failure, an exception is set on its pending holder and no result is set.
                final AppSetIdStore store = (AppSetIdStore) subject;
                final Context context = store.context;
                final SharedPreferences prefs = AppSetIdStore.getPrefs(context);
                final String string = prefs.getString("app_set_id", null);
                final long lastUsed = AppSetIdStore.getPrefs(store.context).getLong("app_set_id_last_used_time", -1L);
                // A stored ID expires 390 days after it was last used.
                final long expiry;
                // With no recorded last-used time, expiry is -1, so any current time is later and
                // a new ID is created. Example: a last use at 1000 ms gives an expiry of
                // 33696001000.
                if (lastUsed != -1L) {
                    expiry = lastUsed + 33696000000L;
                } else {
                    expiry = -1L;
                }
                final ResultSource source = (ResultSource) payload;
                final ResultHolder result = source.pending;
                String uuid;
                if (string == null || System.currentTimeMillis() > expiry) {
                    uuid = UUID.randomUUID().toString();
                    try {
                        // commit writes synchronously and returns false when the write fails,
                        // which is turned into an AppSetException. The new ID is written first,
                        // then its last-used and creation times, so a failure after the ID is
                        // stored still reports an exception even though the ID stays saved.
                        if (!context.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", uuid).commit()) {
                            final String packageName = context.getPackageName();
                            final StringBuilder sb = new StringBuilder(String.valueOf(packageName).length() + 51);
                            sb.append("Failed to store app set ID generated for App ");
                            sb.append(packageName);
                            Log.e("AppSet", sb.toString());
                            throw new AppSetException("Failed to store the app set ID.");
                        }
                        AppSetIdStore.markUsed(context);
                        if (!context.getSharedPreferences("app_set_id_storage", 0).edit().putLong("app_set_id_creation_time", System.currentTimeMillis()).commit()) {
                            final String packageName = context.getPackageName();
                            Log.e("AppSet", new StringBuilder(String.valueOf(packageName).length() + 58).append("Failed to store app set ID creation time for App ").append(packageName).toString());
                            throw new AppSetException("Failed to store the app set ID creation time.");
                        }
                    } catch (final AppSetException e) {
                        result.setException(e);
                        return;
                    }
                } else {
                    // A stored ID that has not expired is reused, and only its last-used time is
                    // refreshed, so each read pushes the expiry forward.
                    uuid = string;
                    try {
                        AppSetIdStore.markUsed(context);
                    } catch (final AppSetException e) {
                        result.setException(e);
                        return;
                    }
                }
                // Reached only when every store and markUsed call has succeeded.
                source.setResult(new AppSetInfo(uuid, 1));
                return;
            }
        }
    }

    /**
     * Takes the subject first, the payload second and the kind third.
     */
    public BackgroundTask(final Object target, final Object data, final int kind, final boolean flag) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    /**
     * Takes the kind first; its second argument ends up in data and its third in target, the
     * reverse of the parameter names.
     */
    public BackgroundTask(final int kind, final Object target, final Object data) {
        this.kind = kind;
        this.target = data;
        this.data = target;
    }

}
