/*
 * Immutable record of a handle, a name and a time value, set once in the constructor.
 */
package app.measurement;

public final class PendingEntry {

    public final core.Handle handle;

    public final String name;

    public final long time;

    public PendingEntry(core.Handle handle, String name, long time) {
        this.handle = handle;
        this.name = name;
        this.time = time;
    }
}
