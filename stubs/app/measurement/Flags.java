// Stand-in for the measurement SDK's flag registry (not served here), under the name
// app.measurement.Flags that FormatUtils, ConfigValueSupplier and UploadResultCallback read: only those
// fields.
package app.measurement;

import java.util.Collections;
import java.util.List;

public final class Flags {
    public static final List all = Collections.emptyList();
    public static final List requiredFlags = Collections.emptyList();
    public static final Flag backoffStatusCodes = new Flag();

    /** One flag; get gives its value. */
    public static final class Flag {
        public Object get(Object context) {
            return null;
        }
    }
}
