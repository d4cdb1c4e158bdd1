// Stand-in for a Firebase marker interface under the minified name O3.e (not served here): a
// heartbeat consumer that app.ui.handlers.ActivityActionHandler's merged factory names as a key and
// that app.measurement.FormatUtils implements. It has no members.
package O3;

public interface e {
}
