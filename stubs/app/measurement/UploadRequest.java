// Stand-in for the measurement SDK's upload request (not served here), under the name
// app.measurement.UploadRequest that UploadResultCallback reads: only rowId and uploadTime.
package app.measurement;

public class UploadRequest {
    public long rowId;
    public long uploadTime;
}
