/*
 * Sets up the application when the process starts: it registers five notification channels, then
 * configures a download library with a notification and a builder. Channel names come from string
 * resources. The copy-link and download-completed channels use high importance, and the server,
 * auto-download and quick-download channels use low importance. The download setup runs inside a
 * try, so any exception there is printed and startup goes on.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Build;

import corelib.app.BaseApplication;
import corelib.util.res.ResourceStrings;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.util.NotificationHelper;

import h.i.a.j0.h_2;
import h.i.a.o_2;

public class TwiMateApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        NotificationHelper notificationHelper = NotificationHelper.Holder.INSTANCE;
        if (notificationHelper == null) {
            throw null;
        }

        String copy_link = ResourceStrings.Holder.INSTANCE.getString(R.string.copy_link_notification);
        // Notification channels exist only from API 26 (Oreo). On older versions each name string
        // is still read but not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper.createChannel(notificationHelper.copyLinkChannelId, copy_link, NotificationManager.IMPORTANCE_HIGH);
        }

        String download_complete = ResourceStrings.Holder.INSTANCE.getString(R.string.download_completed);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper.createChannel(notificationHelper.downloadCompletedChannelId, download_complete, NotificationManager.IMPORTANCE_HIGH);
        }

        String download_server = ResourceStrings.Holder.INSTANCE.getString(R.string.download_server);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper.createChannel(notificationHelper.downloadServerChannelId, download_server, NotificationManager.IMPORTANCE_LOW);
        }

        String auto_download = ResourceStrings.Holder.INSTANCE.getString(R.string.auto_download);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper.createChannel(notificationHelper.autoDownloadChannelId, auto_download, NotificationManager.IMPORTANCE_LOW);
        }

        String quick_download = ResourceStrings.Holder.INSTANCE.getString(R.string.quick_download_mode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper.createChannel(notificationHelper.quickDownloadChannelId, quick_download, NotificationManager.IMPORTANCE_LOW);
        }

        // A failure anywhere in the downloader setup is printed and swallowed, so the application
        // still finishes onCreate.
        try {
            String title = ResourceStrings.Holder.INSTANCE.getString(R.string.download_server);
            String message = "";
            String content = "";

            // The notification gets the "running" string as its first argument, not the title read
            // just above.
            Notification notification = NotificationHelper.Holder.INSTANCE.buildNotification(
                    ResourceStrings.Holder.INSTANCE.getString(R.string.runing), message, content);
            String id = NotificationHelper.Holder.INSTANCE.downloadServerChannelId;
            h_2 customConfig = new h_2(null);

            // A null channel id or title falls back to the fixed default shown, so the config
            // never gets null for either.
            if (id == null) id = "filedownloader_channel";
            customConfig.b = id;

            if (title == null) title = "Filedownloader";
            customConfig.c = title;

            customConfig.a_5 = 1003;
            customConfig.e = false;
            customConfig.d = notification;
            h.i.a.j0.c.a downloader = o_2.a(this);
            downloader.g = customConfig;
            h.i.a.b0.c.a builder = new h.i.a.b0.c.a();
            builder.c = 10000;
            builder.b = 10000;
            // Both builder values are set to 10000 before the builder is wrapped and attached to
            // the downloader object obtained for this context.
            downloader.d = new h.i.a.b0.c.b(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
