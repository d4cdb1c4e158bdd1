/*
 * Runs a foreground service that keeps a shared clipboard listener registered while auto-download
 * is on. On creation it reports an event and, on API 26 and above, posts an ongoing notification.
 * Tapping its body opens the startup screen, and its two actions either stop the service through
 * StopServiceBroadcastReceiver or open settings. Each start command points the ClipboardMonitor
 * singleton at this service and re-registers its listener. Destruction unregisters that listener,
 * clears the back-reference, reports a second event and removes the notification.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver.service;

import app.measurement.ValueProvider;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.StartupActivity;

import clipboard.ClipboardMonitor;
import clipboard.PrimaryClipListener;

import events.DownloadEventReporter;

import androidx.core.app.NotificationCompat;

import app.util.ResourceHelper;

public class FastSaverService extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        // Binding isn't supported, so clients can only start this service.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        DownloadEventReporter.report(602);
        // Below API 26 no notification is built and startForeground is never called, so the
        // service runs as a plain started service.
        if (Build.VERSION.SDK_INT >= 26) {
            ResourceHelper resourceHelper = ResourceHelper.Instance.INSTANCE;
            String string = resourceHelper.getString(R.string.switched_autosave_turnon);
            String string2 = resourceHelper.getString(R.string.switched_autosave_support);
            NotificationCompat.Builder createPendingIntentBuilder = new NotificationCompat.Builder(resourceHelper.context, "CHANNEL_AUTO_DOWNLOAD_ID");
            // NEW_TASK | CLEAR_TOP | SINGLE_TOP
            Intent startupIntent = new Intent(resourceHelper.context, StartupActivity.class);
            startupIntent.addFlags(872415232);
            Intent settingIntent = new Intent(resourceHelper.context, SettingActivity.class);
            settingIntent.addFlags(872415232);
            // The three PendingIntents use distinct request codes (1205, 1206, 1207), so none is
            // matched to and replaced by another.
            PendingIntent createPendingIntent3 = PendingIntent.getActivity(resourceHelper.context, 1205, settingIntent, 301989888);
            Intent stopIntent = new Intent(resourceHelper.context, StopServiceBroadcastReceiver.class);
            // This action string must stay identical to the one StopServiceBroadcastReceiver
            // compares against, or the turn-off button does nothing.
            stopIntent.setAction("twimate_notification_cancelled_autodownload_service");
            PendingIntent createPendingIntent2 = PendingIntent.getBroadcast(resourceHelper.context, 1206, stopIntent, 1107296256);
            PendingIntent createPendingIntent = PendingIntent.getActivity(resourceHelper.context, 1207, startupIntent, 301989888);
            createPendingIntentBuilder.setContentTitle(string);
            createPendingIntentBuilder.setContentIntent(createPendingIntent);
            createPendingIntentBuilder.setSmallIcon(R.drawable.ic_twitter_white);
            createPendingIntentBuilder.setColor(resourceHelper.getColor(2131034172));
            createPendingIntentBuilder.setPriority(-1);
            createPendingIntentBuilder.setDefaults(4);
            createPendingIntentBuilder.setOngoing(true);
            String string3 = ResourceHelper.Instance.INSTANCE.getString(R.string.switched_autosave_open_to);
            createPendingIntentBuilder.setTicker(string3);
            String string4 = ResourceHelper.Instance.INSTANCE.getString(R.string.common_turn_off_action);
            createPendingIntentBuilder.addAction(R.drawable.ic_close, string4, createPendingIntent2);
            String string5 = ResourceHelper.Instance.INSTANCE.getString(R.string.common_settings);
            createPendingIntentBuilder.addAction(R.drawable.ic_setting, string5, createPendingIntent3);
            // Only set on API 31 and above: the notification shows at once (FOREGROUND_SERVICE_IMMEDIATE).
            boolean fgsImmediate = false;
            if (Build.VERSION.SDK_INT >= 31) {
                fgsImmediate = true;
            }
            // When the support text is blank, neither content text nor the expanded style is set,
            // and only the title shows.
            if (!ValueProvider.isBlank(string2)) {
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.bigText(string2);
                style.setBigContentTitle(string);
                createPendingIntentBuilder.setContentText(string2);
                createPendingIntentBuilder.setStyle(style);
            }
            android.app.Notification notification = createPendingIntentBuilder.build();
            // On API 31+ the compat-built notification is turned back into a platform
            // Notification.Builder with recoverBuilder, so the foreground-service behaviour can be
            // set before it is posted under id 1004.
            startForeground(1004, fgsImmediate ? android.app.Notification.Builder.recoverBuilder(this, notification).setForegroundServiceBehavior(1).build() : notification);
        }
    }

    @Override
    public final void onDestroy() {
        ClipboardMonitor clipboardMonitor = ClipboardMonitor.Holder.INSTANCE;
        PrimaryClipListener primaryClipListener = clipboardMonitor.listener;
        ClipboardManager clipboardManager = clipboardMonitor.clipboardManager;
        // Uses the same both-non-null check as onStartCommand, so removal only runs when
        // registration could have happened.
        if (!(clipboardManager == null || primaryClipListener == null)) {
            clipboardManager.removePrimaryClipChangedListener(primaryClipListener);
        }
        // Clearing the back-reference keeps ClipboardMonitor from holding a destroyed service.
        clipboardMonitor.service = null;
        DownloadEventReporter.report(601);
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public final void onTimeout(int startId) {
        // stopSelf(startId) stops the service only if startId is the latest start request. The
        // two-argument overload below stops it unconditionally.
        stopSelf(startId);
    }

    @Override
    public final void onTimeout(int startId, int fgsType) {
        super.onTimeout(startId, fgsType);
        stopSelf();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        ClipboardMonitor clipboardMonitor = ClipboardMonitor.Holder.INSTANCE;
        clipboardMonitor.service = this;
        PrimaryClipListener primaryClipListener = clipboardMonitor.listener;
        ClipboardManager clipboardManager = clipboardMonitor.clipboardManager;
        if (!(clipboardManager == null || primaryClipListener == null)) {
            // Removing before adding keeps repeated start commands from registering the same
            // listener twice, so each clipboard change reaches it once.
            clipboardManager.removePrimaryClipChangedListener(primaryClipListener);
            clipboardManager.addPrimaryClipChangedListener(primaryClipListener);
        }
        // The base implementation's return value sets the restart behaviour if the system kills
        // the service.
        return super.onStartCommand(intent, flags, startId);
    }
}
