// Stand-in for a minified library internal (a deferred component that is not available yet) that
// app.ui.handlers.ResultDispatcher's merged handler checks for: it never calls back.
package app.deferred;

public class EmptyDeferred implements DeferredHandler {
    @Override
    public void whenAvailable(DeferredCallback callback) {
    }
}
