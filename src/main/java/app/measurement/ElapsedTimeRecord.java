/*
 * Pairs an app id with SystemClock.elapsedRealtime() read at construction, a time since boot that
 * ignores wall-clock changes. clock() is only null-checked.
 */
package app.measurement;

import android.os.SystemClock;

import timing.SystemTimeSource;

public final class ElapsedTimeRecord {

    public final long startTime;
    public final String appId;

    public ElapsedTimeRecord(AppServices appServices, String str) {
        long elapsed;
        appId = str;
        SystemTimeSource clock = (SystemTimeSource) appServices.clock();
        clock.getClass();
        elapsed = SystemClock.elapsedRealtime();
        startTime = elapsed;
    }
}
