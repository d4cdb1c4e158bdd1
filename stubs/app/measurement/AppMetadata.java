// Stand-in for the measurement SDK's app metadata parcel (not served here), under the name
// app.measurement.AppMetadata that UploadResultCallback and ForwardTask pass on: no member is used.
package app.measurement;

public class AppMetadata {
}
