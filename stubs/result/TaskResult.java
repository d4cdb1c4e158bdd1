// Stand-in for a library's task result (minified), named by the branch of app.download.ui.DatabaseTask
// that the program never takes.
package result;

public class TaskResult {
}
