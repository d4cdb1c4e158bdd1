package common;

import android.os.Looper;
import android.widget.Toast;

import app.util.ResourceHelper;

/**
 * Short toasts from any thread: a call off the main thread is posted to it. Empty texts are not
 * shown.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        ResourceHelper helper = ResourceHelper.AppContextHolder.resources;
        Runnable task = () -> Toast.makeText(helper.context, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            helper.post(task);
        }
    }

    public static void show(int resId) {
        show(ResourceHelper.AppContextHolder.resources.getString(resId));
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    /** A short toast of text for the caller to show (not shown here). */
    public static Toast makeToast(String text) {
        return Toast.makeText(ResourceHelper.AppContextHolder.resources.context, text, Toast.LENGTH_SHORT);
    }

    public static void showError(String text) {
        show(text);
    }
}
