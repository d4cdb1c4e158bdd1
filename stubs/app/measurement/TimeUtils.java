// Stand-in for the date helper (not served here) under the name app.measurement.TimeUtils that
// FormatUtils.formatRelativeTime calls: only yearOf, which works.
package app.measurement;

import java.util.Calendar;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** The calendar year of an epoch-millisecond time, in the default time zone. */
    public static int yearOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }
}
