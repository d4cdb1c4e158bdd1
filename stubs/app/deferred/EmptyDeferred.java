// Stand-in for a minified library internal (a task/deferred-component helper merged into app.ui.handlers.ResultDispatcher): only the members the callers use.
package app.deferred;

/** The component before it has arrived: callbacks are kept by the registry. */
public class EmptyDeferred implements DeferredHandler {
    @Override
    public void whenAvailable(DeferredCallback callback) {
    }
}
