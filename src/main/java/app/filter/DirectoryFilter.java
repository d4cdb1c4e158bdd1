package app.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;

/**
 * Accepts folders only (the download-location picker lists no files).
 */
public final class DirectoryFilter implements FileFilter, Serializable {
    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
