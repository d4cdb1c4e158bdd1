// Stand-in for a measurement SDK callback (not served here), under the name app.measurement.RequestCallback
// that RequestParams holds: no member is used.
package app.measurement;

public interface RequestCallback {
}
