// Stand-in for a minified library internal (an event source and its listener) that
// app.ui.handlers.DownloadActionCallback implements as a merged callback: only the called member.
package app.event;

public final class EventSource {
    private EventSource() {
    }

    public interface Listener {
        void dispatchEvent(EventPayload event);
    }
}
