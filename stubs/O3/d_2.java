// Stand-in for a minified library internal (a heartbeat info component) that
// app.ui.handlers.ActivityActionHandler's merged factory builds: only the called constructor.
package O3;

import android.content.Context;

import java.util.concurrent.Executor;

public class d_2 {
    public final Context context;
    public final String persistenceKey;
    public final Object consumers;
    public final Object userAgentProvider;
    public final Executor executor;

    public d_2(Context context, String persistenceKey, Object consumers, Object userAgentProvider, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentProvider = userAgentProvider;
        this.executor = executor;
    }
}
