// Stand-in for a minified library internal (an executor holder) that the merged last branch of
// app.cache.CacheNetworkTask, DispatchTask and ResultTask hands work to: only the called member.
package app.dispatch;

import java.util.concurrent.Executor;

public class DispatchHolder {
    public Executor executor;
}
