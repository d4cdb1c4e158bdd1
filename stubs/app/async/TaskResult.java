// Stand-in for a minified library internal (a finished task) that app.ui.handlers.ResultDispatcher's
// merged continuation receives: only the named type.
package app.async;

public interface TaskResult {
}
