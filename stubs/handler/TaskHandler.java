// Stand-in for a library's task-result handler (minified, merged into app.download.ui.DatabaseTask's
// last branch, which the program never takes): only the called member.
package handler;

public interface TaskHandler {
    void handleResult(result.TaskResult result);
}
