// Stand-in for a minified library internal (a callback waiting for a deferred component) that
// app.ui.handlers.ResultDispatcher's merged handler queues: only the named type.
package app.deferred;

public interface DeferredCallback {
}
