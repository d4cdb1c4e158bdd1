// Stand-in for a measurement SDK handle (not served here), under the minified name core.Handle that
// app.measurement.PendingEntry holds: no member is used.
package core;

public class Handle {
}
