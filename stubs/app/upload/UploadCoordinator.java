// Stand-in for a minified library internal (an analytics upload coordinator) that the merged
// callbacks ActionCallback and MultiActionCallback reach: only the called members.
package app.upload;

import java.util.ArrayList;

public final class UploadCoordinator {
    /** The queued records. */
    public final Store store = new Store();
    /** The upload attempt counter. */
    public final Tracker tracker = new Tracker();

    public static final class Store {
        public final ArrayList<Object> records = new ArrayList<>();

        public void removeAll(Iterable<?> done) {
            for (Object record : done) {
                records.remove(record);
            }
        }
    }

    public static final class Tracker {
        public int attempts;

        public void reset() {
            attempts = 0;
        }
    }
}
