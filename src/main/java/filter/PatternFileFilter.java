/*
 * Uses matches(), so the whole name must fit: with pattern "a.*", "ab" passes and "ba" fails.
 * pattern must be set first.
 */
package filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * Accepts the files whose name matches pattern.
 */
public final class PatternFileFilter implements FileFilter, Serializable {
    public Pattern pattern;

    @Override
    public boolean accept(File file) {
        return pattern.matcher(file.getName()).matches();
    }
}
