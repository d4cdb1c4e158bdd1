// Stand-in for a measurement SDK component (not served here), under the name app.measurement.ConsentCallback
// that UploadResultCallback uses: only begin and field appMeasurement.
package app.measurement;

public class ConsentCallback {
    public Object appMeasurement;

    public void begin() {
    }
}
