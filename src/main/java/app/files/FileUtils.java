package app.files;

import java.io.File;

/**
 * File checks on paths the app saved.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** True when the path names an existing file or folder. */
    public static boolean exists(String path) {
        if (path == null || path.trim().length() == 0) {
            return false;
        }
        return new File(path).exists();
    }

    public static boolean fileExists(String path) {
        return exists(path);
    }

    /** True when the path is a file on this device (not a web link) and it exists. */
    public static boolean isLocalFile(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return false;
        }
        if (lower.startsWith("file://")) {
            path = path.substring(7);
        }
        return exists(path);
    }
}
