// Stand-in for a minified library internal (a task continuation) that
// app.ui.handlers.ToolbarActionHandler implements as a merged callback: only the called member.
package app.tasks;

public interface TaskContinuation {
    Object then(TaskHandle task);
}
