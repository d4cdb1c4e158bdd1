// Stand-in for a minified library internal (an event) that app.ui.handlers.DownloadActionCallback's
// merged listener hands on: only the named type.
package app.event;

public class EventPayload {
}
