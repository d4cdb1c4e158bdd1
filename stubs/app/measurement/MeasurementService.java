// Stand-in for the measurement service's binder interface (not served here), under the name
// app.measurement.MeasurementService that ForwardTask calls: only updateBatchUploadStatus.
package app.measurement;

import android.os.RemoteException;

public interface MeasurementService {
    void updateBatchUploadStatus(AppMetadata metadata, UserPropertyListener status) throws RemoteException;
}
