// Stand-in for a minified library internal (a settable future) that app.ui.handlers.BackgroundTask's
// merged kind 1 settles: only the called members.
package app.future;

public class PendingResult {
    public Object value;
    public Throwable error;
    public boolean done;

    public synchronized void complete(Object value) {
        if (!done) {
            this.value = value;
            done = true;
        }
    }

    public synchronized void fail(Throwable error) {
        if (!done) {
            this.error = error;
            done = true;
        }
    }
}
