package channels;

import android.os.Build;

/**
 * Guard run before a notification channel is built: channels exist from Android O (API 26) on.
 */
public final class ChannelSupport {

    public static void prepare() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new IllegalStateException("Notification channels need API 26, this is " + Build.VERSION.SDK_INT);
        }
    }
}
