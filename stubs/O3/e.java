// Stand-in for a minified library internal (a heartbeat consumer) that
// app.ui.handlers.ActivityActionHandler's merged factory names as a key: only the named type.
package O3;

public interface e {
}
