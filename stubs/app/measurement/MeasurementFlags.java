// Stand-in for the measurement SDK's flag list (not served here), under the name
// app.measurement.MeasurementFlags that ValueProvider reads: only field all.
package app.measurement;

import java.util.Collections;
import java.util.List;

public final class MeasurementFlags {
    public static final List all = Collections.emptyList();
}
