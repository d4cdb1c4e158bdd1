package filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The folder picker's filter: a file is listed only when every filter of the set accepts it. It
 * travels in the picker's intent and fragment arguments, so it and its filters are Serializable.
 */
public final class FileFilterSet implements FileFilter, Serializable {
    public final ArrayList<FileFilter> filters;

    public FileFilterSet(ArrayList<FileFilter> filters) {
        this.filters = filters;
    }

    @Override
    public boolean accept(File file) {
        for (FileFilter filter : filters) {
            if (!filter.accept(file)) {
                return false;
            }
        }
        return true;
    }
}
