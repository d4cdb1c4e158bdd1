// Stand-in for the measurement SDK's service client (not served here), under the name
// app.measurement.ConditionalPropertyHelper that UploadResultCallback and ForwardTask use: only those
// members.
package app.measurement;

public class ConditionalPropertyHelper {
    public MeasurementService service;
    public Object owner;

    public void begin() {
    }

    public void end() {
    }

    public AppMetadata getMetadata(boolean create) {
        return null;
    }

    public void enqueue(Runnable task) {
    }

    public void onServiceUsed() {
    }
}
