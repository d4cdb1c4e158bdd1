// Stands in for androidx.core.app.ActivityRecreator (AndroidX core's internal, package-private
// activity recreation helper that the first commit names compat.ActivityRecreateHelper).
package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The reflected members of Activity and ActivityThread that a hand-driven relaunch needs; each one
 * is null where the platform does not have it.
 */
public final class ActivityRecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Class<?> activityThreadClass = findClass("android.app.ActivityThread");
    public static final Field mainThreadField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    public static final Method performStop3Method = findMethod("performStopActivity", android.os.IBinder.class, boolean.class, String.class);
    public static final Method performStop2Method = findMethod("performStopActivity", android.os.IBinder.class, boolean.class);
    /**
     * This stub looks the method up on every API level. AndroidX's ActivityRecreator looks it up
     * only on API 26 and 27 and leaves it null elsewhere.
     */
    public static final Method requestRelaunchMethod = findMethod("requestRelaunchActivity", android.os.IBinder.class,
            java.util.List.class, java.util.List.class, int.class, boolean.class,
            android.content.res.Configuration.class, android.content.res.Configuration.class, boolean.class, boolean.class);

    private ActivityRecreateHelper() {
    }

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... types) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    /** Watches the activity being recreated: the token it was started with, and whether it started again. */
    public static final class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
        public Activity activity;
        public Object currentlyRecreatingToken;
        public boolean started;
        public boolean destroyed;

        public LifecycleCheckCallbacks(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
            if (a == activity) {
                started = true;
            }
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        /**
         * This callback is empty here. In AndroidX's ActivityRecreator, the paused callback of the
         * destroyed, not restarted activity queues its stop through performStopActivity.
         */
        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                activity = null;
                destroyed = true;
            }
        }
    }
}
