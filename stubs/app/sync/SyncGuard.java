// Stand-in for a minified library internal (an analytics upload guard) that app.ui.handlers
// ActionCallback and MultiActionCallback implement as merged callbacks: only the called members.
package app.sync;

public final class SyncGuard {
    /** A unit of work run under the guard; its result is handed back. */
    public interface ResultCallback {
        Object execute();
    }
}
