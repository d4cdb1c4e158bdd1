/*
 * Collects notification fields and turns them into a Notification in build. The compat builder
 * first takes the icon, title, intent, ticker, defaults, priority and ongoing state, then the
 * optional text, colour and actions. From API 31 the result is rebuilt to set the
 * foreground-service behaviour, and the raw flags are OR-ed in last.
 */
package notice;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * Notification builder with public fields, handed on to androidx NotificationCompat.Builder.
 * {@link #notification} carries the small icon and the ticker text; {@link #accent} is a colour
 * string such as "#ff1da1f2".
 */
public final class NotificationBuilder {
    /** Longest text a notification keeps, as in NotificationCompat. */
    public static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public String accent;
    public int priority;
    public int foregroundServiceBehavior;
    public int defaults;
    public int flags;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Text longer than 5120 characters is cut to its first 5120, and null or shorter text comes
     * back unchanged.
     */
    public static CharSequence limitText(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public final void setDefaults(int defaults) {
        this.defaults = defaults;
    }

    /**
     * Flags accumulate, so addFlag(FLAG_ONGOING_EVENT) makes build mark the notification ongoing
     * and keep that bit.
     */
    public final void addFlag(int flag) {
        this.flags |= flag;
    }

    public final Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentIntent(contentIntent)
                .setTicker(notification.tickerText)
                .setDefaults(defaults)
                .setPriority(priority)
                .setOngoing((flags & Notification.FLAG_ONGOING_EVENT) != 0);
        if (contentText != null) {
            builder.setContentText(contentText);
        }
        // A colour string that Color.parseColor cannot read is logged, and the notification is
        // built without an accent instead of failing.
        if (accent != null) {
            try {
                builder.setColor(Color.parseColor(accent));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        for (NotificationAction action : actions) {
            builder.addAction(action.icon, action.title, action.intent);
        }
        Notification built = builder.build();
        // setForegroundServiceBehavior exists only on the platform Notification.Builder from API
        // 31, so the built notification is recovered into one. A value of 0 leaves the behaviour
        // unset.
        if (Build.VERSION.SDK_INT >= 31 && foregroundServiceBehavior != 0) {
            built = Notification.Builder.recoverBuilder(context, built)
                    .setForegroundServiceBehavior(foregroundServiceBehavior)
                    .build();
        }
        // OR-ed in after building, so bits the compat builder has no setter for still reach the
        // notification on top of the ones it set.
        built.flags |= flags;
        return built;
    }
}
