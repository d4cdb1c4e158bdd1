// Stand-in for a minified library internal (a task/deferred-component helper merged into app.ui.handlers.ResultDispatcher): only the members the callers use.
package app.deferred;

/** Told when a deferred component becomes available. */
public interface DeferredCallback {
}
