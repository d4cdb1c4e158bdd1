package policy;

import android.app.Activity;

import java.util.Date;

import app.purchase.PurchaseManager;
import app.util.IntentHelper;

/**
 * The rules every ad placement checks: ads are shown only to users who have not bought "remove
 * ads" (PurchaseManager.purchased), only on a live activity, and ad requests and offers are spaced by
 * the minutes their callers give. Loaded ads count as stale after an hour, as the ads SDK expires them.
 */
public final class AdPolicyUtils {

    /** One minute in milliseconds. */
    public static final long MINUTE_MS = 60_000L;
    /** A loaded ad is kept for at most one hour (3 600 000 ms). */
    public static final long AD_EXPIRY_MS = 60L * MINUTE_MS;

    private AdPolicyUtils() {
    }

    /** True when ads may be shown at all: nothing has been purchased. */
    public static boolean canShowAds() {
        return !PurchaseManager.InstanceHolder.INSTANCE.purchased;
    }

    /** Same as {@link #canShowAds()}; the name the home screen uses. */
    public static boolean isEnabled() {
        return canShowAds();
    }

    /** Same as {@link #canShowAds()}; the name the select-download flow uses. */
    public static boolean isAdEnabled() {
        return canShowAds();
    }

    /** True when at least {@code minutes} minutes have passed since {@code time} (ms); a time of 0 always has. */
    public static boolean isElapsed(int minutes, long time) {
        return Math.abs(new Date().getTime() - time) >= minutes * MINUTE_MS;
    }

    /** Same as {@link #isElapsed(int, long)}; the name the select-download flow uses. */
    public static boolean isRecent(int minutes, long time) {
        return isElapsed(minutes, time);
    }

    /** True when an ad loaded at {@code loadTime} (ms) is too old to show. */
    public static boolean isStale(long loadTime) {
        return Math.abs(new Date().getTime() - loadTime) > AD_EXPIRY_MS;
    }

    /** Same as {@link #isStale(long)}; the name the select-download flow and startup use. */
    public static boolean isExpired(long loadTime) {
        return isStale(loadTime);
    }

    /** True when an ad may be shown over the activity: it exists and is neither finishing nor destroyed. */
    public static boolean isSafeToShow(Activity activity) {
        return IntentHelper.isActivityAlive(activity) && !activity.isFinishing();
    }
}
