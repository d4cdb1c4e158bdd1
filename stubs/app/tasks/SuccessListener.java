// Stand-in for a minified library internal (a task success listener) that
// app.ui.handlers.MultiResultHandler implements as a merged callback: only the called member.
package app.tasks;

public interface SuccessListener {
    void onSuccess(Object value);
}
