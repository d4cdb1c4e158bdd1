/*
 * Works out the download folder once, at construction. The default is an app-named folder in the
 * public Downloads directory. When external storage is not mounted, the default becomes the app's
 * own external Downloads folder if one can be found.
 */
package app.download;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import app.prefs.PreferenceHelper;
import app.util.ResourceHelper;
import app.util.AppInfo;

import java.io.File;

public final class DownloadDirectory {

    public final String defaultDirectory;

    public volatile String cachedPath;

    public DownloadDirectory() {
        // Build the app's download path
        String defaultPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + AppInfo.getAppName();
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            try {
                Context context = ResourceHelper.ResourceHelperHolder.INSTANCE.context;
                if (context != null) {
                    File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    if (file != null) {
                        defaultPath = file.getAbsolutePath();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        defaultDirectory = defaultPath;
        // Q is API 29, so on API 30 and later the default is always used. Earlier versions use the
        // saved DOWNLOAD_LOCATION preference.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            cachedPath = defaultPath;
        } else {
            String userPath = PreferenceHelper.PreferenceHelperHolder.INSTANCE.getString("DOWNLOAD_LOCATION", defaultPath);
            // canWrite is false for a missing path too, so a stale saved location falls back to
            // the default.
            if (!new File(userPath).canWrite()) {
                userPath = defaultPath;
            }
            cachedPath = userPath;
        }
    }

    /**
     * Example: a cached path of /a/b returns /a/b/ on a system whose separator is a slash.
     */
    public final String getDirectoryWithSeparator() {
        return cachedPath + File.separator;
    }

    public static final class DirectoryHolder {
        public static final DownloadDirectory INSTANCE = new DownloadDirectory();
    }
}
