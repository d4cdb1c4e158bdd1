package talredor.twitterdownloader.twittervideodownloader.twittersaver.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.SettingActivity;

import g.h.d.g_2;

import h.m.b.m.g.f_2;
import h.t.a.a.u.c.a;

import i.a.a.a.r2.e;
import i.a.a.a.s2.y;

/**
 * Started-only service that shows an ongoing quick download notification on Android O and above
 * and, below Android 10, attaches the shared clipboard monitor's listener.
 */
public class QuickDownloadService extends Service {
    public QuickDownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is driven only through start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Run as a foreground service with a persistent notification on Android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            y channelHolder = y.b.a;
            String title = a.b.a.d(R.string.quick_download_mode);
            String description = a.b.a.d(R.string.quick_download_mode_desc2);
            g_2 builder = new g_2(a.b.a.b_3, channelHolder.e);
            Intent intent = new Intent(a.b.a.b_3, MainActivity.class);
            intent.addFlags(872415232);
            Intent intent2 = new Intent(a.b.a.b_3, SettingActivity.class);
            intent2.addFlags(872415232);
            PendingIntent activity = PendingIntent.getActivity(a.b.a.b_3, 1006, intent2, 268435456);
            Intent intent3 = new Intent(a.b.a.b_3, StopServiceBroadcastReceiver.class);
            // The stop receiver is shared with the auto download service, so this action string is
            // what tells the two stop requests apart.
            intent3.setAction("twimate_notification_cancelled_quickdownload_service");
            PendingIntent broadcast = PendingIntent.getBroadcast(a.b.a.b_3, 1007, intent3, 1073741824);
            PendingIntent activity2 = PendingIntent.getActivity(a.b.a.b_3, 1008, intent, 268435456);
            builder.b(title);
            builder.f = activity2;
            builder.O.icon = R.drawable.icon_launcher;
            builder.C = a.b.a.a(R.color.color_app_primary);
            builder.l = -1;
            builder.a(1);
            builder.c(a.b.a.d(R.string.quick_download_service_open));
            builder.a(R.drawable.icon_vector_pause_black, a.b.a.d(R.string.stop), broadcast);
            builder.a(R.drawable.icon_vector_settings, a.b.a.d(R.string.settings), activity);
            if (!f_2.b((CharSequence) description)) {
                g.h.d.f_2 bigTextStyle = new g.h.d.f_2();
                bigTextStyle.d = g_2.d(description);
                bigTextStyle.b = g_2.d(title);
                builder.a(description);
                builder.a(bigTextStyle);
            }
            // Id 1005 differs from the auto download service's 1004, so both notifications can be
            // shown at once. Below O no notification is shown.
            startForeground(1005, builder.a());
        }
    }

    @Override
    public void onDestroy() {
        // Removal runs on every version, although onStartCommand adds the listener only below
        // Android 10.
        e clipboardMonitor = e.a.a;
        ClipboardManager.OnPrimaryClipChangedListener listener = clipboardMonitor.a_5;
        ClipboardManager clipboardManager = clipboardMonitor.b_3;
        // If either field is null, nothing was attached and there is nothing to remove.
        if (clipboardManager != null && listener != null) {
            clipboardManager.removePrimaryClipChangedListener(listener);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The clipboard listener is only registered below Android 10
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            e clipboardMonitor = e.a.a;
            ClipboardManager.OnPrimaryClipChangedListener listener = clipboardMonitor.a_5;
            ClipboardManager clipboardManager = clipboardMonitor.b_3;
            if (clipboardManager != null && listener != null) {
                // This runs on each start command, so any earlier registration of the same listener
                // is removed first and the listener stays attached only once.
                clipboardManager.removePrimaryClipChangedListener(listener);
                clipboardManager.addPrimaryClipChangedListener(listener);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
