package app.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;

/**
 * Leaves out hidden files and folders (names starting with a dot).
 */
public final class VisibleFileFilter implements FileFilter, Serializable {
    @Override
    public boolean accept(File file) {
        return !file.isHidden();
    }
}
