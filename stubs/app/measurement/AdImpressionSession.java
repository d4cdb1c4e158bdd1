// Stand-in for the measurement SDK's ad-impression session (not served here), under the name
// app.measurement.AdImpressionSession that DelayedCall calls: only expireAt.
package app.measurement;

public class AdImpressionSession {
    public void expireAt(long time) {
    }
}
