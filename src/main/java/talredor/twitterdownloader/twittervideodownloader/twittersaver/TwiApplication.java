/*
 * Runs app-wide setup when the process starts. onCreate registers three notification channels on
 * Android O and later, starts the mobile ads SDK, stores a Firebase Analytics instance on the
 * shared Analytics holder if none is set, and configures the download engine with a notification
 * and HTTP timeouts. The ads, analytics and downloader steps each sit in their own try/catch, so a
 * failure in one is printed and the later steps still run. initPreferences separately forces the
 * auto-download preference off.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Build;

import ads.InitializationListener;
import app.analytics.Analytics;
import app.util.ResourceHelper;
import downloader.DownloadEngine;
import engine.EngineBuilder;
import engine.NotificationConfig;
import app.download3.NotificationHelper;
import http.HttpSettings;
import app.prefs.PreferenceHelper;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vallavik.core.common.base.BaseApplication;

public class TwiApplication extends BaseApplication {

    /**
     * Writes false under "IS_AUTO_DOWNLOAD" each time it runs, so any earlier saved value is
     * overwritten. commit() writes synchronously, and any exception is printed and swallowed.
     */
    @Override
    public final void initPreferences() {
        PreferenceHelper preferenceHelper = PreferenceHelper.Holder.instance;
        try {
            preferenceHelper.preferences.edit().putBoolean("IS_AUTO_DOWNLOAD", false).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Create notification channels

        //finish download
        String finishName = ResourceHelper.AppContextHolder.resources.getString(R.string.notify_channel_finish_download);
        // Notification channels exist only from API 26 (O), so creation is skipped on older
        // devices. The channel name string is still read from resources either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.Holder.instance.createChannel(NotificationManager.IMPORTANCE_HIGH, "CHANNEL_DOWNLOAD_FINISH_ID", finishName);
        }

        //server download
        String serverName = ResourceHelper.AppContextHolder.resources.getString(R.string.notify_channel_server_download);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id "CHANNEL_DOWNLOAD_SERVER_ID" is used again below as the download engine's
            // channelId. Both places must keep the same string so engine notifications go to this
            // low-importance channel.
            NotificationHelper.Holder.instance.createChannel(NotificationManager.IMPORTANCE_LOW, "CHANNEL_DOWNLOAD_SERVER_ID", serverName);
        }

        //auto download
        String autoDownloadName = ResourceHelper.AppContextHolder.resources.getString(R.string.notify_channel_auto_download);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.Holder.instance.createChannel(NotificationManager.IMPORTANCE_LOW, "CHANNEL_AUTO_DOWNLOAD_ID", autoDownloadName);
        }

        //ads
        try {
            // If ads initialization throws, the exception is printed and startup continues with
            // analytics and the downloader.
            MobileAds.initialize(this, new InitializationListener());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Firebase Analytic
        Analytics analytics = Analytics.AnalyticsHolder.instance;
        try {
            // A Firebase instance that is already set is kept. Only a null field is filled in.
            if (analytics.firebaseAnalytics == null) {
                analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //File downloader
        try {
            String downloadChannelName = ResourceHelper.AppContextHolder.resources.getString(R.string.notify_channel_server_download);
            String downloadingText = ResourceHelper.AppContextHolder.resources.getString(R.string.downloading);
            // The notification is built with the "downloading" text as its first argument and
            // empty strings for the other two.
            Notification notification = NotificationHelper.Holder.instance.buildDownloadNotification(downloadingText, "", "");

            NotificationConfig notificationConfig = new NotificationConfig();
            notificationConfig.channelId = "CHANNEL_DOWNLOAD_SERVER_ID";
            // Falls back to a fixed channel name if the resource lookup returns null, so
            // channelName is never null.
            if (downloadChannelName == null) {
                downloadChannelName = "Filedownloader";
            }
            notificationConfig.channelName = downloadChannelName;
            // Uses id 1003 with foreground false for the download engine's notification.
            notificationConfig.id = 1003;
            notificationConfig.foreground = false;
            notificationConfig.notification = notification;

            // DownloadEngine.with(this) returns an Options object, and the notification config and
            // HTTP factory are set by assigning its fields.
            EngineBuilder.Options options = DownloadEngine.with(this);
            options.config = notificationConfig;

            HttpSettings.Builder builder = new HttpSettings.Builder();
            // Connect and read timeouts are both set to 10000 on the builder, which is then
            // wrapped in a ConfigFactory.
            builder.connectTimeout = 10000;
            builder.readTimeout = 10000;

            options.factory = new HttpSettings.ConfigFactory(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
