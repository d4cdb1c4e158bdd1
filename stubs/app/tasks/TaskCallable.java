// Stand-in for a minified library internal (a task-returning callable) that
// app.ui.handlers.ToolbarActionHandler's merged continuation calls: only the called member.
package app.tasks;

public interface TaskCallable {
    Object call();
}
