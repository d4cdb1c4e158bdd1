/*
 * Wraps one delegate object and exposes it through several unrelated interfaces. Each method casts
 * the delegate to the type it needs, so only the methods matching the object given at construction
 * can run without a ClassCastException. Most methods forward their call: requests go to a fetcher,
 * upload results go to AppServices, log calls go to a logger chosen by level, and media content
 * goes to a native ad view. The get method builds a flag-override table from a text file on debug
 * device builds, and caches the outcome in a static field that every caller shares.
 */
package app.measurement;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import clients.Client;
import collection.AdVisibilityMap;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.internal.client.zzfe;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Xd;
import events.Event;
import fetching.Fetcher;
import futures.Request;
import futures.ResultListener;
import listeners.Listener;
import values.Absent;
import values.Optional;
import values.Present;
import values.Supplier;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdapterHolder implements Resolvable, ResultListener, Supplier, Listener {

    /**
     * Fixed at construction; what it actually holds decides which methods of this instance can
     * work.
     */
    public final Object delegate;

    /**
     * The cast to Client throws a ClassCastException at construction unless the fetcher is also a
     * Client.
     */
    public AdapterHolder(Fetcher fetcher) {
        delegate = (Client) fetcher;
    }

    public AdapterHolder(Object holder) {
        delegate = holder;
    }

    public AdapterHolder(boolean initialValue) {
        delegate = new AtomicBoolean(initialValue);
    }

    public AdapterHolder() {
        delegate = new CopyOnWriteArraySet<>();
    }

    /**
     * Valid only for holders built from a Fetcher; the fetch result is returned unchanged.
     */
    @Override
    public Object resolve(Request request) {
        return ((Fetcher) (Client) delegate).fetch(request);
    }

    /**
     * Passes all five arguments unchanged, so the delegate must be an AppServices.
     */
    @Override
    public void onResult(String s, int status, IOException e, byte[] body, Map map) {
        ((AppServices) delegate).handleResult(s, status, e, body, map);
    }

    /**
     * Routes a message and up to three arguments to one of the measurement logger's EventLoggers.
     * The delegate must be a LogForwarder whose appMeasurement is an AppMeasurement, and every
     * branch runs checkLogger before reading a field.
     */
    public void logEvent(int level, String str, List list, boolean useDebug, boolean useSevere) {
        EventLogger eventLogger;
        MeasurementComponent component = (LogForwarder) delegate;
        // Subtracting one maps level 1 to case 0, which uses defaultLogger. Level 3 uses
        // fallbackLogger and level 4 uses errorLogger. Because default shares the case 2 body,
        // levels such as 0 or 6 also use fallbackLogger.
        switch (level - 1) {
            case 0:
                Logger logger = ((AppMeasurement) component.appMeasurement).logger;
                AppMeasurement.checkLogger(logger);
                eventLogger = logger.defaultLogger;
                break;
            case 1:
                // useDebug is tested first, so with both flags set level 2 uses debugLogger.
                // useSevere alone gives warnLogger, and neither flag gives infoLogger.
                if (!useDebug) {
                    if (!useSevere) {
                        Logger logger2 = ((AppMeasurement) component.appMeasurement).logger;
                        AppMeasurement.checkLogger(logger2);
                        eventLogger = logger2.infoLogger;
                        break;
                    } else {
                        Logger logger3 = ((AppMeasurement) component.appMeasurement).logger;
                        AppMeasurement.checkLogger(logger3);
                        eventLogger = logger3.warnLogger;
                        break;
                    }
                } else {
                    Logger logger4 = ((AppMeasurement) component.appMeasurement).logger;
                    AppMeasurement.checkLogger(logger4);
                    eventLogger = logger4.debugLogger;
                    break;
                }
            case 2:
            default:
                Logger logger5 = ((AppMeasurement) component.appMeasurement).logger;
                AppMeasurement.checkLogger(logger5);
                eventLogger = logger5.fallbackLogger;
                break;
            case 3:
                Logger logger6 = ((AppMeasurement) component.appMeasurement).logger;
                AppMeasurement.checkLogger(logger6);
                eventLogger = logger6.errorLogger;
                break;
            case 4:
                // Same precedence as level 2: debugEventLogger, then errorEventLogger when only
                // useSevere is set, else eventLogger.
                if (!useDebug) {
                    if (!useSevere) {
                        Logger logger7 = ((AppMeasurement) component.appMeasurement).logger;
                        AppMeasurement.checkLogger(logger7);
                        eventLogger = logger7.eventLogger;
                        break;
                    } else {
                        Logger logger8 = ((AppMeasurement) component.appMeasurement).logger;
                        AppMeasurement.checkLogger(logger8);
                        eventLogger = logger8.errorEventLogger;
                        break;
                    }
                } else {
                    Logger logger9 = ((AppMeasurement) component.appMeasurement).logger;
                    AppMeasurement.checkLogger(logger9);
                    eventLogger = logger9.debugEventLogger;
                    break;
                }
        }
        // The argument count picks the log overload: one or two arguments go before the message
        // and three go after it. An empty list, or one longer than three, logs only the message
        // and drops the arguments. For example [a, b] calls log(a, b, str).
        int size = list.size();
        if (size == 1) {
            eventLogger.log(list.get(0), str);
        } else if (size == 2) {
            eventLogger.log(list.get(0), list.get(1), str);
        } else if (size != 3) {
            eventLogger.log(str);
        } else {
            eventLogger.log(str, list.get(0), list.get(1), list.get(2));
        }
    }

    @Override
    public String getName() {
        return (String) delegate;
    }

    @Override
    public void onEvent(Event event) {
    }

    /**
     * Does nothing when the view's r field is null. A zzfe is unwrapped through zzc() before zzdI
     * is called, and null is passed to zzdI as is. Any other MediaContent only logs a message. A
     * RemoteException is logged, not rethrown.
     */
    public void setMediaContent(MediaContent mediaContent) {
        Xd adDelegate = ((NativeAdView) delegate).r;
        if (adDelegate != null) {
            try {
                if (mediaContent instanceof zzfe) {
                    adDelegate.zzdI(((zzfe) mediaContent).zzc());
                } else if (mediaContent == null) {
                    adDelegate.zzdI(null);
                } else {
                    zzo.zzd("Use MediaContent provided by NativeAd.getMediaContent");
                }
            } catch (RemoteException e) {
                zzo.zzg("Unable to call setMediaContent on delegate", e);
            }
        }
    }

    /**
     * True only when the app id is null or empty and the logger's tag is loggable at level 3
     * (Log.DEBUG). With an app id set the result is always false.
     */
    public boolean isDebugLoggable() {
        AppMeasurement appMeasurement = (AppMeasurement) delegate;
        if (TextUtils.isEmpty(appMeasurement.appId)) {
            Logger logger = appMeasurement.logger;
            AppMeasurement.checkLogger(logger);
            if (Log.isLoggable(logger.getTag(), 3)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses double-checked locking on R2_2.a. A quick read returns a cached result, and a second
     * read under the R2_2 class lock makes sure only one thread parses the file. The result is
     * Present with the parsed overrides, or Absent.
     */
    @Override
    public Object get() {
        Object flagState = com.google.android.gms.internal.measurement.c3_2.f;
        Context context = (Context) delegate;
        Optional optional = com.google.android.gms.internal.measurement.R2_2.a;
        if (optional != null) {
            return optional;
        }
        Optional result;
        synchronized (com.google.android.gms.internal.measurement.R2_2.class) {
            result = com.google.android.gms.internal.measurement.R2_2.a;
            if (result == null) {
                String buildType = Build.TYPE;
                String buildTags = Build.TAGS;
                Object obj = com.google.android.gms.internal.measurement.T2_2.a;
                // Only eng or userdebug builds whose tags contain dev-keys or test-keys read the
                // file. Any other build caches Absent without touching the disk.
                if ((buildType.equals("eng") || buildType.equals("userdebug"))
                        && (buildTags.contains("dev-keys") || buildTags.contains("test-keys"))) {
                    // Switches to the device-protected storage context unless the given Context
                    // already is one, so the file location does not depend on which kind was
                    // passed in.
                    Context storageContext = context;
                    if (!storageContext.isDeviceProtectedStorage()) {
                        storageContext = storageContext.createDeviceProtectedStorageContext();
                    }
                    // The policy returned by this first call is the original one, so restoring it
                    // in the finally block undoes both the read and the write relaxation, even if
                    // parsing throws.
                    StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
                    try {
                        StrictMode.allowThreadDiskWrites();
                        File overridesFile;
                        try {
                            // A RuntimeException from getDir is logged and then treated like a
                            // missing file, which gives Absent.
                            overridesFile = new File(storageContext.getDir("phenotype_hermetic", 0), "overrides.txt");
                        } catch (RuntimeException e) {
                            Log.e("HermeticFileOverrides", "no data dir", e);
                            overridesFile = null;
                        }
                        Optional fileOptional;
                        if (overridesFile != null && overridesFile.exists()) {
                            fileOptional = new Present<>(overridesFile);
                        } else {
                            fileOptional = Absent.INSTANCE;
                        }
                        if (!fileOptional.isPresent()) {
                            result = Absent.INSTANCE;
                        } else {
                            File file = (File) fileOptional.value();
                            try {
                                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                                com.google.android.gms.internal.measurement.O2_2 overrides;
                                try {
                                    AdVisibilityMap<String, AdVisibilityMap<String, String>> parsed = new AdVisibilityMap<>();
                                    HashMap<String, String> stringCache = new HashMap<>();
                                    while (true) {
                                        String line = reader.readLine();
                                        if (line == null) {
                                            break;
                                        }
                                        // Splitting with limit 3 keeps any further spaces in the
                                        // value. For example "pkg my%20flag a b" gives package
                                        // "pkg", flag "my flag" and value "a b". Lines with fewer
                                        // fields, blank lines included, are logged and skipped.
                                        // The package field is never URI-decoded.
                                        String[] parts = line.split(" ", 3);
                                        if (parts.length != 3) {
                                            Log.e("HermeticFileOverrides", "Invalid: " + line);
                                        } else {
                                            String pkg = new String(parts[0]);
                                            String flagName = Uri.decode(new String(parts[1]));
                                            String valueKey = parts[2];
                                            // Values are cached by their raw text, so repeated raw
                                            // values reuse one decoded String. A decoded value of
                                            // 1024 characters or more is cached only if decoding
                                            // left it unchanged.
                                            String value = stringCache.get(valueKey);
                                            if (value == null) {
                                                value = new String(parts[2]);
                                                String decoded = Uri.decode(value);
                                                // Identity check: Uri.decode returns its argument when nothing was decoded
                                                if (decoded.length() < 1024 || decoded == value) {
                                                    stringCache.put(value, decoded);
                                                }
                                                value = decoded;
                                            }
                                            AdVisibilityMap<String, String> flags = parsed.getOrDefault(pkg, null);
                                            if (flags == null) {
                                                flags = new AdVisibilityMap<>();
                                                parsed.put(pkg, flags);
                                            }
                                            flags.put(flagName, value);
                                        }
                                    }
                                    Log.w("HermeticFileOverrides", "Parsed " + file.toString() + " for Android package " + storageContext.getPackageName());
                                    overrides = new com.google.android.gms.internal.measurement.O2_2(parsed);
                                } catch (Throwable parseError) {
                                    try {
                                        reader.close();
                                    } catch (Throwable closeError) {
                                        parseError.addSuppressed(closeError);
                                    }
                                    throw parseError;
                                }
                                reader.close();
                                result = new Present<>(overrides);
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    } finally {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                } else {
                    result = Absent.INSTANCE;
                }
                // Absent is cached just like Present, so later calls return at the first null
                // check without reading the disk.
                com.google.android.gms.internal.measurement.R2_2.a = result;
            }
        }
        return result;
    }
}
