/*
 * Holds the absolute path of the external storage root, read once when the interface is
 * initialized.
 */
package app.tasks2;

import android.os.Environment;

public interface StorageConfig {

    String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
}
