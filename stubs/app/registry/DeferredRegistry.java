// Stand-in for a minified library internal (a task/deferred-component helper merged into app.ui.handlers.ResultDispatcher): only the members the callers use.
package app.registry;

import app.deferred.DeferredCallback;
import app.deferred.DeferredHandler;
import app.deferred.EmptyDeferred;

import java.util.ArrayList;
import java.util.List;

/** The current (maybe empty) component and the callbacks waiting for it. */
public class DeferredRegistry {
    public DeferredHandler delegate = new EmptyDeferred();
    public final List<DeferredCallback> pending = new ArrayList<>();
}
