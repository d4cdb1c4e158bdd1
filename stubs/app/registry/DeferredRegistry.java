// Stand-in for a minified library internal (a deferred component's holder) that
// app.ui.handlers.ResultDispatcher's merged handler reads under its lock: only the read members.
package app.registry;

import java.util.ArrayList;
import java.util.List;

import app.deferred.DeferredCallback;
import app.deferred.DeferredHandler;
import app.deferred.EmptyDeferred;

public class DeferredRegistry {
    public DeferredHandler delegate = new EmptyDeferred();
    public final List<DeferredCallback> pending = new ArrayList<>();
}
