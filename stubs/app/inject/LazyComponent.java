// Stand-in for a minified library internal (a deferred component and its handler) that
// app.ui.handlers.MultiEventListener implements as a merged callback: only the called member.
package app.inject;

public interface LazyComponent {
    interface Handler {
        void handle(ComponentProvider deferred);
    }
}
