// Stand-in for a minified library internal (an event store's database helper) that
// app.ui.handlers.MultiResultHandler's merged provider builds: only the read and called members.
package app.storage;

import android.content.Context;

public class EventStoreHelper {
    public static Integer schemaVersion = 1;

    public final Context context;
    public final String name;
    public final int version;

    public EventStoreHelper(Context context, String name, int version) {
        this.context = context;
        this.name = name;
        this.version = version;
    }
}
