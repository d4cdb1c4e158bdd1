/*
 * On API 28 and above, content-provider creation sets the WebView data directory suffix from the
 * process name. The suffix is the part after the first colon, with dots and colons replaced by
 * underscores. The query and change methods are stubs that return null or 0.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver.provide;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ProcessUtils;

/****
 * Gives the WebView of this process its own data directory.
 */
public class LoginIncognitoProvider extends ContentProvider {
    @Override
    public final boolean onCreate() {
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                String processName = ProcessUtils.getProcessName(getContext());
                if (processName != null) {
                    int last = processName.indexOf(":");
                    // Example: a process named "app:web.a" gives the suffix "web_a". A name with
                    // no colon, or one that starts with a colon, keeps the default directory.
                    if (last > 0) {
                        String dir_suffix = processName.substring(last + 1).replace('.', '_').replace(':', '_');
                        WebView.setDataDirectorySuffix(dir_suffix);
                        return true;
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return true;
    }

    @Nullable
    @Override
    public final Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public final String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public final int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
