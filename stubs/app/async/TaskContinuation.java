// Stand-in for a minified library internal (a task continuation) that app.ui.handlers.ResultDispatcher
// implements as a merged callback: only the called member.
package app.async;

public interface TaskContinuation {
    Object then(TaskResult task);
}
