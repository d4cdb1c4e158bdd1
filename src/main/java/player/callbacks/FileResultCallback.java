/*
 * Single-method callback that reports a success flag together with a File.
 */
package player.callbacks;

import java.io.File;

public interface FileResultCallback {
    void result(boolean successful, File file);
}
