package factories;

import android.annotation.TargetApi;
import android.app.NotificationChannel;

/**
 * Builds a notification channel from its importance, id and user-visible name.
 */
public final class ChannelFactory {

    @TargetApi(26)
    public static NotificationChannel create(int importance, String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, importance);
    }
}
