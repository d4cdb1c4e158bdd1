// Stand-in for the User Messaging Platform's consent-information loader (not served here), under the
// invented name consent.ConsentLoader StartupActivity uses: requests run on its executor.
package consent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs consent-information requests in the background. */
public final class ConsentLoader {
    public final ConsentStore store;
    public final Executor executor = Executors.newSingleThreadExecutor();

    public ConsentLoader(ConsentStore store) {
        this.store = store;
    }
}
