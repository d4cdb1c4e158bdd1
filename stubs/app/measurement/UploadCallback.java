// Stand-in for the measurement SDK's upload callback (not served here), under the name
// app.measurement.UploadCallback that UploadResultCallback implements.
package app.measurement;

import java.io.IOException;

public interface UploadCallback {
    void onUploadComplete(int statusCode, IOException error, byte[] body);
}
