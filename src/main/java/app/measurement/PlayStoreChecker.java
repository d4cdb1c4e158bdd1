/*
 * Decides whether the installed Play Store is new enough for the Install Referrer check by reading
 * its package version code. A missing package manager or any exception, such as the package not
 * being found, returns false with a debug log instead of failing.
 */
package app.measurement;

import packages.PackageManagerAccess;
import packages.PackageManagers;

public final class PlayStoreChecker {
    public final AppMeasurement app;

    public PlayStoreChecker(AppServices appServices) {
        this.app = appServices.app;
    }

    public final boolean isPlayStoreCompatible() {
        AppMeasurement appMeasurement = this.app;
        try {
            PackageManagerAccess packageManager = PackageManagers.of(appMeasurement.context);
            if (packageManager == null) {
                Logger logger = appMeasurement.logger;
                AppMeasurement.ensureInitialized(logger);
                logger.debug.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // Only a version code at or above 80837300 counts as compatible; for example 80837299
            // gives false.
            return packageManager.getPackageInfo(128, "com.android.vending").versionCode >= 80837300;
        } catch (Exception e) {
            Logger logger2 = appMeasurement.logger;
            AppMeasurement.ensureInitialized(logger2);
            logger2.debug.logWithArg(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
    }
}
