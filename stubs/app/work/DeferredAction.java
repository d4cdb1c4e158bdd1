// Stand-in for a minified library internal (a deferred action) that app.tasks2.UiTaskRunnable's
// merged kind 1 runs: only the called member.
package app.work;

public interface DeferredAction {
    void perform();
}
