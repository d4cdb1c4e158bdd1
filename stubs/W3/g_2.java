// Stand-in for a minified library internal (a user-agent publisher) that
// app.ui.handlers.ActivityActionHandler's merged factory names as a key: only the named type.
package W3;

public interface g_2 {
}
