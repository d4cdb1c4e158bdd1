package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import app.executor.AppExecutors;

import java.util.ArrayList;

/**
 * The app's context, resources and main-thread handler in one process-wide object. The nested
 * holders are the several spellings the callers use; they all give the same object. It also keeps
 * the list of started activities so callers can reach the one on top.
 */
public final class ResourceHelper {

    /** The application context (the three names are the spellings callers use). */
    public Context context;
    public Context appContext;
    public Context resources;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Activities created and not yet destroyed, the most recent last. */
    public final ArrayList<Activity> activities = new ArrayList<>();
    /** The activity most recently resumed, or null. */
    public Activity topActivity;

    public static final ResourceHelper SHARED = new ResourceHelper();

    public static final class AppContextHolder {
        public static final ResourceHelper resources = SHARED;
        public static final ResourceHelper instance = SHARED;
        public static final ResourceHelper INSTANCE = SHARED;

        /** The spelling `AppContextHolder.InstanceHolder.instance`. */
        public static final class InstanceHolder {
            public static final ResourceHelper instance = SHARED;
        }
    }

    public static final class Holder {
        public static final ResourceHelper INSTANCE = SHARED;
        public static final ResourceHelper instance = SHARED;
    }

    public static final class Instance {
        public static final ResourceHelper INSTANCE = SHARED;
    }

    public static final class InstanceHolder {
        public static final ResourceHelper instance = SHARED;
    }

    public static final class ResourceHelperHolder {
        public static final ResourceHelper INSTANCE = SHARED;
    }

    /**
     * Called once by the application: keeps its context and follows the activities' lifecycle.
     */
    public static void init(Application application) {
        ResourceHelper helper = SHARED;
        Context app = application.getApplicationContext() != null ? application.getApplicationContext() : application;
        helper.context = app;
        helper.appContext = app;
        helper.resources = app;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                helper.activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                helper.topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                helper.activities.remove(activity);
                if (helper.topActivity == activity) {
                    helper.topActivity = helper.activities.isEmpty() ? null
                            : helper.activities.get(helper.activities.size() - 1);
                }
            }
        });
    }

    public Context getContext() {
        return context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    public String getLabel(int resId) {
        return getString(resId);
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Runs the task on the main thread (later, even when called from it). */
    public void post(Runnable task) {
        handler.post(task);
    }

    public void postToMain(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /** Runs the task now when on the main thread, else posts it there. */
    public void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public void runOnUiThread(Runnable task) {
        runOnMainThread(task);
    }

    /** Runs the task on the app's background pool. */
    public void runBackgroundTask(Runnable task) {
        AppExecutors.Holder.INSTANCE.execute(task);
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dpToPx(double dp) {
        DisplayMetrics metrics = SHARED.context.getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5d);
    }

    public static int dp(double dp) {
        return dpToPx(dp);
    }

    /** The activity on top (last resumed), typed as the caller needs. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T getTopActivity() {
        ResourceHelper helper = SHARED;
        Activity top = helper.topActivity;
        if (top == null && !helper.activities.isEmpty()) {
            top = helper.activities.get(helper.activities.size() - 1);
        }
        return (T) top;
    }

    public static <T extends Activity> T getCurrentActivity() {
        return getTopActivity();
    }

    public static <T extends Activity> T getHostActivity() {
        return getTopActivity();
    }

    public static <T extends Activity> T getCurrent() {
        return getTopActivity();
    }
}
