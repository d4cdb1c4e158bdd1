package util;

import java.io.File;
import java.util.ArrayList;

/**
 * Path helpers of the folder picker: the parent of a path, and the folders from the start folder
 * down to the current one (the picker's path bar).
 */
public final class DisplayUtils {

    /** The path one level up ("/a/b" gives "/a"); the root stays itself. */
    public static String getParentPath(String path) {
        String parent = new File(path).getParent();
        return parent == null ? path : parent;
    }

    /**
     * Fills out with the folders from start to current, start first. A current path outside start
     * gives start alone.
     */
    public static void buildPathList(String start, String current, ArrayList out) {
        ArrayList<File> levels = new ArrayList<>();
        String path = current;
        while (path.startsWith(start) && !path.equals(start)) {
            levels.add(0, new File(path));
            String parent = getParentPath(path);
            if (parent.equals(path)) {
                break;
            }
            path = parent;
        }
        if (!new File(path).equals(new File(start))) {
            levels.clear();
        }
        out.add(new File(start));
        out.addAll(levels);
    }
}
