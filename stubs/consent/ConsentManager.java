// Stand-in for the User Messaging Platform's ConsentInformation implementation (not served here),
// under the invented name consent.ConsentManager StartupActivity uses: the stored status, whether
// information was requested (guarded by lock), and the loader.
package consent;

import android.content.Context;

/** Consent information of the app. */
public final class ConsentManager {
    public final Object lock = new Object();
    public boolean infoRequested;
    public final ConsentStore store;
    public final ConsentLoader loader;

    public ConsentManager(Context context) {
        this.store = new ConsentStore(context);
        this.loader = new ConsentLoader(store);
    }
}
