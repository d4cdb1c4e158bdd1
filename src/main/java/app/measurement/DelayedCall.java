/*
 * Runnable that, when run, calls expireAt on its AdImpressionSession with the time captured at
 * construction.
 */
package app.measurement;

public final class DelayedCall implements Runnable {

    public final long time;
    public final AdImpressionSession owner;

    public DelayedCall(AdImpressionSession adImpressionSession, long time) {
        this.time = time;
        owner = adImpressionSession;
    }

    @Override
    public final void run() {
        owner.expireAt(time);
    }
}
