// Stand-in for a minified library internal (a task/deferred-component helper merged into app.ui.handlers.ResultDispatcher): only the members the callers use.
package app.deferred;

/** A component that may arrive later; callbacks wait for it. */
public interface DeferredHandler {
    void whenAvailable(DeferredCallback callback);
}
