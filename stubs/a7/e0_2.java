// Plain stand-in for a minified Kotlin coroutines internal, a7.e0_2 (Job),
// that app.measurement.FormatUtils checks: b (isActive), E (its cancellation) and the key b_2.q.
package a7;

import java.util.concurrent.CancellationException;

public interface e0_2 {
    boolean b();

    CancellationException E();

    /** The job's context key. */
    final class b_2 {
        public static b_2 q;
    }
}
