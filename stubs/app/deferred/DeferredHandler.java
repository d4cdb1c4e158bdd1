// Stand-in for a minified library internal (a deferred component) that app.ui.handlers.ResultDispatcher
// implements as a merged callback: only the called member.
package app.deferred;

public interface DeferredHandler {
    void whenAvailable(DeferredCallback callback);
}
