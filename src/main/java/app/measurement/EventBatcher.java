/*
 * Collects events into one batch for the MeasurementManager. addEvent keeps events and their
 * timestamps in two parallel lists, created lazily on first use, and keeps a running total of each
 * event's d() value.
 */
package app.measurement;

import java.util.ArrayList;

public final class EventBatcher {
    public com.google.android.gms.internal.measurement.f2_2 currentBatch;
    public long accumulatedSize;
    public final MeasurementManager owner;
    public ArrayList events;
    public ArrayList timestamps;

    public EventBatcher(MeasurementManager owner) {
        this.owner = owner;
    }

    // Events of one batch must fall into the same hour and stay within the size and count limits.
    public final boolean addEvent(long timestamp, com.google.android.gms.internal.measurement.W1_2 event) {
        if (this.events == null) {
            this.events = new ArrayList();
        }
        if (this.timestamps == null) {
            this.timestamps = new ArrayList();
        }
        ArrayList list = this.events;
        // An event joins only if the batch is empty or if its v() and the first event's v() give
        // the same quotient after integer division by 1000, 60 and 60. For example, 7,200,000 and
        // 10,799,999 both give 2.
        if (list.isEmpty() || ((com.google.android.gms.internal.measurement.W1_2) list.get(0)).v() / 1000 / 60 / 60 == event.v() / 1000 / 60 / 60) {
            long newSize = this.accumulatedSize + event.d();
            MeasurementManager service = this.owner;
            // With skipSizeLimitForFirstEvent on, the first event is accepted whatever its size.
            // Otherwise every event must keep the total below maxBatchSize, and a negative limit
            // counts as 0.
            if (service.getConfig().isEnabled(null, Flags.skipSizeLimitForFirstEvent)) {
                if (!this.events.isEmpty()) {
                    service.getConfig();
                    int size = ((Integer) Flags.maxBatchSize.get(null)).intValue();
                    if (newSize >= Math.max(0, size)) {
                        return false;
                    }
                }
            } else {
                service.getConfig();
                int size2 = ((Integer) Flags.maxBatchSize.get(null)).intValue();
                if (newSize >= Math.max(0, size2)) {
                    return false;
                }
            }
            // State changes only past this point, so a rejected event leaves the batch as it was.
            this.accumulatedSize = newSize;
            this.events.add(event);
            this.timestamps.add(timestamp);
            int size = this.events.size();
            service.getConfig();
            int maxBatch = ((Integer) Flags.maxBatchEvents.get(null)).intValue();
            // False is returned both when an event is rejected and when this event filled the
            // batch up to maxBatchEvents (taken as at least 1). A false result therefore does not
            // say whether the event was added.
            if (size < Math.max(1, maxBatch)) {
                return true;
            }
            return false;
        }
        return false;
    }
}
