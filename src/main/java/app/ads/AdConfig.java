package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;
import java.util.Locale;

import app.purchase.CallbackAdapter;
import app.util.IntentHelper;

/**
 * The ad-free window a watched rewarded ad grants: for 3 hours (10 800 000 ms) from {@link #startTime}
 * no interstitial is shown. While the window runs, {@link #tickRunnable} tells {@link #callback} (the
 * home screen's countdown) the time left once a second, and {@link #refreshTask} closes the window when
 * it ends. Also opens the screens that follow an interstitial. One shared instance, reached through any
 * of the holders.
 */
public final class AdConfig {

    /** Length of the ad-free window: 3 hours in milliseconds. */
    public static final long AD_FREE_MS = 10800000L;

    /** Start of the current ad-free window (ms); 0 when none was granted. */
    public volatile long startTime;
    /** The home screen's countdown; replaced on every start of the home screen. */
    public CallbackAdapter callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Tells the countdown the time left, once a second, until the window ends. */
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            long remaining = remainingMs();
            if (remaining > 0L) {
                if (callback != null) {
                    callback.onTick(formatTime(remaining));
                }
                handler.removeCallbacks(this);
                handler.postDelayed(this, 1000L);
            } else {
                endWindow();
            }
        }
    };
    /** Closes the window when its time is up. */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (remainingMs() <= 0L) {
                endWindow();
            } else {
                handler.postDelayed(this, remainingMs());
            }
        }
    };

    /** Milliseconds left in the ad-free window; 0 or less when none runs. */
    public final long remainingMs() {
        if (startTime <= 0L) {
            return 0L;
        }
        return AD_FREE_MS - Math.abs(new Date().getTime() - startTime);
    }

    /** Starts a new 3-hour ad-free window now (a rewarded ad was watched) and the countdown. */
    public final void grantAdFree() {
        startTime = new Date().getTime();
        handler.removeCallbacks(tickRunnable);
        handler.removeCallbacks(refreshTask);
        handler.post(tickRunnable);
        handler.postDelayed(refreshTask, AD_FREE_MS);
    }

    /** Ends the window: the countdown stops and is cleared. */
    public final void endWindow() {
        startTime = 0L;
        handler.removeCallbacks(tickRunnable);
        handler.removeCallbacks(refreshTask);
        if (callback != null) {
            callback.onTick("");
        }
    }

    /** True while an ad-free window runs. */
    public static boolean isAdFree() {
        return Holder.INSTANCE.remainingMs() > 0L;
    }

    /** Formats a time left as hours:minutes:seconds, e.g. 7 200 000 ms as "02:00:00". */
    public static String formatTime(long millis) {
        long seconds = Math.max(0L, millis) / 1000L;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L, (seconds / 60L) % 60L, seconds % 60L);
    }

    /**
     * Opens the screen {@code target} from {@code activity} (the home's), when that activity is still
     * alive, for request 60: the home reloads when the screen ends with result 70.
     */
    public static void startActivity(Activity activity, Class<?> target) {
        if (IntentHelper.isActivityAlive(activity)) {
            activity.startActivityForResult(new Intent(activity, target), 60);
        }
    }

    /** Same as {@link #startActivity(Activity, Class)}; the name the menu and list callbacks use. */
    public static void openActivity(Activity activity, Class<?> target) {
        startActivity(activity, target);
    }

    /** Holder of the shared instance (created on first access). */
    public static final class Holder {
        public static final AdConfig INSTANCE = new AdConfig();
        public static final AdConfig instance = INSTANCE;
    }

    /** The same shared instance under the other holder name. */
    public static final class InstanceHolder {
        public static final AdConfig INSTANCE = Holder.INSTANCE;
        public static final AdConfig instance = Holder.INSTANCE;
    }
}
