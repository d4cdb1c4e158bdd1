// Stand-in for a minified library internal (a task/deferred-component helper merged into app.ui.handlers.ResultDispatcher): only the members the callers use.
package app.async;

/** Run once a task has finished. */
public interface TaskContinuation {
    Object then(TaskResult task);
}
