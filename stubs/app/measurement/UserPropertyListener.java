// Stand-in for the measurement SDK's upload-status parcel (not served here), under the name
// app.measurement.UserPropertyListener that UploadResultCallback builds and ForwardTask reads: the
// constructor and rowId.
package app.measurement;

public class UserPropertyListener {
    public final long rowId;

    public UserPropertyListener(int status, long rowId, long uploadTime) {
        this.rowId = rowId;
    }
}
