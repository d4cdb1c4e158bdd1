package engine;

import android.app.Notification;

import com.liulishuo.filedownloader.services.ForegroundServiceConfig;

/**
 * The notification of the file downloader's service when it runs in the foreground: channel,
 * notification id and the notification itself (FileDownloader's ForegroundServiceConfig).
 */
public final class NotificationConfig {
    public String channelId;
    public String channelName;
    public int id;
    public boolean foreground;
    public Notification notification;

    public final ForegroundServiceConfig build() {
        ForegroundServiceConfig.Builder builder = new ForegroundServiceConfig.Builder()
                .notificationId(id)
                .notification(notification)
                .needRecreateChannelId(foreground);
        if (channelId != null) {
            builder.notificationChannelId(channelId);
        }
        if (channelName != null) {
            builder.notificationChannelName(channelName);
        }
        return builder.build();
    }
}
