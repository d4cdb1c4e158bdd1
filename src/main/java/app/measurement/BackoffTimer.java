/*
 * Holds an upload retry count and the next allowed upload time, computed with capped exponential
 * backoff.
 */
package app.measurement;

import checks.Checks;
import timing.SystemTimeSource;

public final class BackoffTimer {

    public final AppServices host;
    public int attempts;
    public long nextTime;

    public BackoffTimer(AppServices appServices) {
        host = appServices;
        attempts = 1;
        nextTime = computeNextUploadTime();
    }

    /**
     * Doubles the initial backoff for each attempt beyond the first, capped at maxBackoff, then
     * adds the current time. For example, initial 1000, max 5000 and attempts 4 go 2000, 4000,
     * 8000, which gives now + 5000.
     */
    public final long computeNextUploadTime() {
        AppServices appServices = host;
        Checks.checkNotNull(appServices);
        long backoff = (Long) Flags.initialBackoff.get(null);
        long maxBackoff = (Long) Flags.maxBackoff.get(null);
        for (int i = 1; i < attempts; i++) {
            backoff += backoff;
            if (backoff >= maxBackoff) {
                break;
            }
        }
        ((SystemTimeSource) appServices.clock()).getClass();
        long currentTimeMillis = System.currentTimeMillis();
        return Math.min(backoff, maxBackoff) + currentTimeMillis;
    }
}
