/*
 * Answers the runtime permission questions of a request flow: whether every named permission is
 * already held, whether any of them calls for a rationale before asking, and whether a request's
 * results grant them all. Each method stops at the first permission or result that settles its
 * answer.
 */
package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks for the download screens: all held, a rationale to show, all granted
 * in a request's result.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean allGranted(int[] grantResults) {
        // A request can come back with empty results when it is interrupted, so an empty array
        // counts as not granted; an empty list passed to hasPermissions, by contrast, gives true.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
