// Stand-in for a minified library internal (the session events' JSON encoder) that
// app.ui.handlers.CallbackHandler's merged apply encodes with: only the read members.
package app.sessions;

public final class SessionEventCodec {
    public static final SessionEventCodec INSTANCE = new SessionEventCodec();
    public static final Encoder ENCODER = new Encoder();

    private SessionEventCodec() {
    }

    public static final class Encoder {
        /** The event as a small JSON object. */
        public String encode(SessionEventRecord event) {
            return "{\"event_type\":\"" + event.eventType + "\"}";
        }
    }
}
