// Stand-in for a minified library internal (a task) that app.ui.handlers.ToolbarActionHandler's merged
// continuation receives and returns: only the named type.
package app.tasks;

public interface TaskHandle {
}
