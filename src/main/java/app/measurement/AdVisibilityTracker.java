/*
 * Records one ad becoming visible in a shared AdImpressionSession. It checks the session state and
 * the ad id, and sets the session's first-visible time when no ads were being tracked. An ad
 * already tracked has its count raised. A new ad is stored with count 1 and its start time, unless
 * 100 ads are already tracked.
 */
package app.measurement;

import collection.AdVisibilityMap;
import util.Checks;

public final class AdVisibilityTracker implements Runnable {
    public final String adId;
    public final long timestamp;
    public final AdImpressionSession tracker;

    public AdVisibilityTracker(AdImpressionSession adImpressionSession, String adId, long timestamp) {
        this.adId = adId;
        this.timestamp = timestamp;
        this.tracker = adImpressionSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdImpressionSession adImpressionSession = this.tracker;
        adImpressionSession.checkState();
        Checks.checkString(this.adId);
        // The first-visible time is set only when the map is empty, so it marks when the first of
        // the currently tracked ads appeared.
        if (adImpressionSession.visibleAds.isEmpty()) {
            adImpressionSession.firstVisibleTime = this.timestamp;
        }
        long timestamp = this.timestamp;
        // For an ad already tracked, only the count changes; visibleSince keeps the time of its
        // first showing.
        Integer num = (Integer) adImpressionSession.visibleAds.getOrDefault(this.adId, null);
        if (num != null) {
            adImpressionSession.visibleAds.put(this.adId, num.intValue() + 1);
            return;
        }
        AdVisibilityMap adVisibilityMap = adImpressionSession.visibleAds;
        // The cap applies only to new ids: with 100 ads tracked, a 101st id is logged and dropped,
        // while known ids still have their counts raised.
        if (adVisibilityMap.size >= 100) {
            AnalyticsLogger analyticsLogger = ((AppMeasurement) adImpressionSession.measurement).logger;
            AppMeasurement.ensureInitialized(analyticsLogger);
            analyticsLogger.warning.log("Too many ads visible");
            return;
        }
        adVisibilityMap.put(this.adId, 1);
        adImpressionSession.visibleSince.put(this.adId, timestamp);
    }
}
