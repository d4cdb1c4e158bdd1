// Stand-in for a minified library internal (a session event) that app.ui.handlers.CallbackHandler's
// merged apply encodes: only the read member.
package app.sessions;

public class SessionEventRecord {
    public EventType eventType;

    public enum EventType {
        SESSION_START
    }
}
