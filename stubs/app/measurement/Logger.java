// Stand-in for the measurement SDK's logger (not served here), under the name app.measurement.Logger:
// the log channels that UploadResultCallback and ForwardTask write to (they log nothing), and the two
// created_at parsers that the post models call on it, which work.
package app.measurement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * parseDate and parseTime read the site's created_at text, e.g. "Wed Oct 10 20:19:24 +0000 2018", and
 * give its time in epoch milliseconds.
 */
public final class Logger {

    /** The created_at pattern of the site's post JSON; day and month names are English. */
    public static final String CREATED_AT_PATTERN = "EEE MMM dd HH:mm:ss Z yyyy";

    public final Channel error = new Channel();
    public final Channel errorLogger = new Channel();
    public final Channel errorEventLogger = new Channel();

    /** The post's created_at as epoch milliseconds; 0 when the text is missing or not a date. */
    public static long parseDate(String createdAt) {
        if (createdAt == null) {
            return 0L;
        }
        try {
            // SimpleDateFormat is not thread-safe, so each call makes its own.
            return new SimpleDateFormat(CREATED_AT_PATTERN, Locale.ENGLISH).parse(createdAt).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /** The user's created_at, read the same way as a post's. */
    public static long parseTime(String createdAt) {
        return parseDate(createdAt);
    }

    /** One log level. */
    public static final class Channel {
        public void log(Object... parts) {
        }

        public void logWithArgs(Object... parts) {
        }
    }
}
