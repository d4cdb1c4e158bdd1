// Stand-in for the measurement SDK's core (not served here), under the name app.measurement.AppMeasurement
// that UploadResultCallback and ForwardTask use: only those members.
package app.measurement;

public class AppMeasurement {
    public Logger logger;

    public static void checkLogger(Logger logger) {
    }

    public static void ensureInitialized(Logger logger) {
    }

    public ConditionalPropertyHelper getConditionalHelper() {
        return null;
    }
}
