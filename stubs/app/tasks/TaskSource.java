// Stand-in for a minified library internal (a task completion source) that
// app.ui.handlers.MultiResultHandler's merged success listener completes: only the called members.
package app.tasks;

public class TaskSource {
    public final Task task = new Task();

    public static class Task {
        public boolean complete;

        public void complete() {
            complete = true;
        }
    }
}
