// Stand-in for the measurement SDK's service registry (not served here), under the name
// app.measurement.AppServices that InitializableComponent counts on: only the two counters.
package app.measurement;

public class AppServices {
    public int createdComponents;
    public int initializedComponents;
}
