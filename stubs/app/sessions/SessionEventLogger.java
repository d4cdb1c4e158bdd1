// Stand-in for a minified library internal (a session event logger) that
// app.ui.handlers.CallbackHandler's merged apply works for: only the named type.
package app.sessions;

public class SessionEventLogger {
}
