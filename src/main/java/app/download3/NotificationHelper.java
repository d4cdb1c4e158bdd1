/*
 * Starts services and builds the download-service notification. startServiceCompat picks a
 * foreground or plain service start by API level, and from API 33 by whether notifications are
 * enabled. createChannel adds a channel only when its id is missing. buildDownloadNotification
 * fills a NotificationBuilder whose tap opens StartupActivity. createChannel uses the manager
 * field that Holder sets on its instance.
 */
package app.download3;

import app.measurement.ValueProvider;
import app.util.NotificationHolder;
import app.util.ResourceHelper;
import channels.ChannelSupport;
import factories.ChannelFactory;
import notice.NotificationAction;
import notice.NotificationBuilder;
import services.ServiceStarter;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.StartupActivity;

public final class NotificationHelper {
    public NotificationManager notificationManager;

    // 按系统版本和通知权限选择以前台服务或普通服务方式启动
    public static void startServiceCompat(Context context, Intent intent) {
        // On API 33+, enabled notifications give a foreground start and disabled ones a plain
        // start. The manager is cached in NotificationHolder on first use.
        if (Build.VERSION.SDK_INT >= 33) {
            if (context != null) {
                if (NotificationHolder.notificationManager == null) {
                    NotificationHolder.notificationManager = (NotificationManager) ResourceHelper.AppContextHolder.resources.context.getSystemService("notification");
                }
                if (NotificationHolder.notificationManager.areNotificationsEnabled()) {
                    ServiceStarter.startForegroundService(context, intent);
                    return;
                } else {
                    context.startService(intent);
                    return;
                }
            }
            return;
        }

        if (context != null) {
            // Below 33, API 26 to 32 use a foreground start and older versions a plain one; a null
            // context starts nothing.
            if (Build.VERSION.SDK_INT >= 26) {
                ServiceStarter.startForegroundService(context, intent);
            } else {
                context.startService(intent);
            }
        }
    }

    // 在 Android O (API 26) 上创建尚不存在的通知渠道
    @TargetApi(26)
    public final void createChannel(int importance, String channelId, String channelName) {
        NotificationManager manager = this.notificationManager;
        try {
            // Repeated calls with the same id keep the existing channel; any exception, including
            // a null manager, is printed and swallowed.
            if (manager.getNotificationChannel(channelId) == null) {
                ChannelSupport.prepare();
                NotificationChannel channel = ChannelFactory.create(importance, channelId, channelName);
                manager.createNotificationChannel(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 构建下载服务通知
    public final Notification buildDownloadNotification(String title, String contentText, String tickerText) {
        ResourceHelper resources = ResourceHelper.AppContextHolder.resources;

        // 1. 初始化 Builder，使用渠道 ID
        NotificationBuilder builder = new NotificationBuilder(resources.context, "CHANNEL_DOWNLOAD_SERVER_ID");

        // 2. 准备跳转 Intent (启动 StartupActivity)
        Intent intent = new Intent(resources.context, StartupActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a StartupActivity already on top; NEW_TASK allows
        // starting from a notification outside any activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // UPDATE_CURRENT refreshes an existing pending intent of the same request code; codes 1003
        // and 1104 keep the tap and action intents distinct.
        int pendingFlags = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

        // 获取 PendingIntent (通知点击时触发)
        PendingIntent contentIntent = PendingIntent.getActivity(resources.context, 1003, intent, pendingFlags);

        // 3. 设置 Builder 属性
        builder.contentTitle = NotificationBuilder.limitText(title); // 内容标题
        builder.contentIntent = contentIntent; // 内容点击意图
        builder.notification.icon = 2131165369; // 小图标
        builder.accent = resources.getString(2131034172);

        builder.setDefaults(4);
        builder.addFlag(2);
        builder.priority = -1;

        // 4. Android 12+ 处理
        if (Build.VERSION.SDK_INT >= 31) {
            builder.foregroundServiceBehavior = 1;
        }

        // 6. 设置详细内容
        if (!ValueProvider.isBlank(contentText)) {
            // Blank content or ticker text stays unset; non-blank text first goes through
            // limitText.
            builder.contentText = NotificationBuilder.limitText(contentText);
        }

        // 8. 设置滚动文本 (Ticker)
        if (!ValueProvider.isBlank(tickerText)) {
            builder.notification.tickerText = NotificationBuilder.limitText(tickerText);
        }

        // 9. Android 12+ 处理: 添加操作按钮
        if (Build.VERSION.SDK_INT >= 31) {
            // 创建 PendingIntent (使用不同的 Request Code 1104)
            PendingIntent openIntent = PendingIntent.getActivity(resources.context, 1104, intent, pendingFlags);

            // 按钮文本
            String actionTitle = resources.getLabel(2131755262);

            NotificationAction action = new NotificationAction(2131165435, actionTitle, openIntent);
            builder.actions.add(action);
        }

        // 10. 构建并返回 Notification
        return builder.build();
    }

    // 内部单例持有器
    public static final class Holder {

        static {
            // Runs on first use of Holder, fetching the NotificationManager once for
            // createChannel.
            NotificationHelper helper = new NotificationHelper();
            helper.notificationManager = (NotificationManager) ResourceHelper.AppContextHolder.resources.context.getSystemService("notification");
            instance = helper;
        }

        // 持有 NotificationHelper 的单例实例
        public static final NotificationHelper instance;
    }
}
