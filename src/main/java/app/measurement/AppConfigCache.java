/*
 * Loads an entry for an app ID into a bounded cache of 20 entries when a lookup misses. It asks
 * the shared ConfigManager to fill its eesCache, then reads the app ID back from a snapshot of
 * that cache. The flag loadEesConfigFromDatabase picks the source: the bytes of a stored
 * ConfigRecord, which are parsed, or the in-memory configs map. Both paths call checkWorkerThread
 * first and return null when nothing is found.
 */
package app.measurement;

import android.text.TextUtils;

import collection.AdVisibilityMap;
import collection.BoundedCache;
import util.Checks;

import java.util.LinkedHashMap;

public final class AppConfigCache extends BoundedCache {
    public final ConfigManager context;

    public AppConfigCache(ConfigManager context) {
        super(20);
        this.context = context;
    }

    @Override
    public final Object loadConfig(Object obj) {
        String appId = (String) obj;
        Checks.checkNotEmpty(appId);
        ConfigManager configManager = this.context;
        if (((MeasurementService) configManager.service).config.isEnabled(null, Flags.loadEesConfigFromDatabase)) {
            configManager.checkWorkerThread();
            Checks.checkNotEmpty(appId);
            MeasurementDatabase database = configManager.manager.database;
            MeasurementManager.requireInitialized(database);
            ConfigRecord entry = database.getConfigRecord(appId);
            if (entry == null) {
                return null;
            }
            MeasurementLogger logger = ((MeasurementService) configManager.service).logger;
            MeasurementService.requireInitialized(logger);
            logger.verbose.logValue(appId, "Populate EES config from database on cache miss. appId");
            // The result is read back from eesCache rather than taken from parseConfig directly,
            // so this path relies on cacheConfig storing it there under appId.
            configManager.cacheConfig(appId, configManager.parseConfig(appId, (byte[]) entry.value));
            BoundedCache cache = configManager.eesCache;
            LinkedHashMap map;
            // Copying the map while holding the cache's lock gives a snapshot, so the lookup below
            // does not read the map while another thread holds that lock.
            synchronized (cache) {
                map = new LinkedHashMap(cache.map);
            }
            return (com.google.android.gms.internal.measurement.P_2) map.get(appId);
        }
        configManager.checkWorkerThread();
        Checks.checkNotEmpty(appId);
        boolean empty = TextUtils.isEmpty(appId);
        AdVisibilityMap configs = configManager.configs;
        if (!empty) {
            com.google.android.gms.internal.measurement.y1_2 config =
                    (com.google.android.gms.internal.measurement.y1_2) configs.getOrDefault(appId, null);
            // Only an entry whose s() is non-zero is cached; otherwise the method falls through
            // and returns null.
            if (config != null && config.s() != 0) {
                // A non-null entry already in the map is cached as is; otherwise reloadConfig is
                // asked to supply it first.
                if (configs.containsKey(appId) && configs.getOrDefault(appId, null) != null) {
                    configManager.cacheConfig(appId, (com.google.android.gms.internal.measurement.y1_2) configs.getOrDefault(appId, null));
                } else {
                    configManager.reloadConfig(appId);
                }
                BoundedCache cache = configManager.eesCache;
                LinkedHashMap map;
                synchronized (cache) {
                    map = new LinkedHashMap(cache.map);
                }
                return (com.google.android.gms.internal.measurement.P_2) map.get(appId);
            }
        }
        return null;
    }
}
