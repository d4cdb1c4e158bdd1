package common;

import app.prefs.PreferenceHelper;
import app.util.DateFormats;

import java.util.Date;

/**
 * Remembers when something was last shown: trackEvent stores the current time under the given
 * key (e.g. SAVE_TODAY_SHOW_CLICK_BULLETIN), in DateFormats.dateFormat, which is how it is read.
 */
public final class StatsTracker {
    public static void trackEvent(String key) {
        String now;
        synchronized (DateFormats.dateFormat) {
            now = DateFormats.dateFormat.format(new Date());
        }
        PreferenceHelper.Instance.INSTANCE.putString2(key, now);
    }
}
