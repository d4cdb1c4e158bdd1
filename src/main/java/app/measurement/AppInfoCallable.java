/*
 * Builds a map of details for one package name as the Callable's result: fixed platform and
 * gmp_version entries, plus values from the stored AppInfo record when the database has one.
 */
package app.measurement;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class AppInfoCallable implements Callable {
    public final ConfigManager context;
    public final String packageName;

    public AppInfoCallable(ConfigManager context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final Object call() {
        ConfigManager context = this.context;
        MeasurementDatabase database = context.manager.database;
        MeasurementManager.requireInitialized(database);
        String packageName = this.packageName;
        AppInfo appInfo = database.getAppInfo(packageName);
        HashMap map = new HashMap();
        map.put("platform", "android");
        map.put("package_name", packageName);
        ((MeasurementService) context.service).config.getGmpVersion();
        map.put("gmp_version", 119002L);
        // Without a stored record, only platform, package_name and gmp_version are set;
        // app_version is added only when it is non-null.
        if (appInfo != null) {
            String appVersion = appInfo.getAppVersion();
            if (appVersion != null) {
                map.put("app_version", appVersion);
            }
            map.put("app_version_int", appInfo.getAppVersionInt());
            map.put("dynamite_version", appInfo.getDynamiteVersion());
        }
        return map;
    }
}
