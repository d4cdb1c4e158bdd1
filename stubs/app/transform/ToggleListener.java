// Stand-in for a minified library internal (a value transformer) that app.ui.handlers.CallbackHandler
// implements as a merged callback: only the called member.
package app.transform;

public interface ToggleListener {
    Object apply(Object value);
}
