// Stand-in for the measurement SDK's upload status (not served here), under the name
// app.measurement.UploadStatus that UploadResultCallback sets: only the three states and getCode.
package app.measurement;

public enum UploadStatus {
    SUCCESS, BACKOFF, FAILURE;

    public int getCode() {
        return ordinal();
    }
}
