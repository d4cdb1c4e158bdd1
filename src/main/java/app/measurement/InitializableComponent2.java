/*
 * Base for components that are initialized once. The constructor increments the core's
 * instanceCount. initialize rejects a second successful call and defers to the subclass's
 * onInitialize. ensureInitialized throws until a call has completed.
 */
package app.measurement;

public abstract class InitializableComponent2 extends ServiceHelper {
    public boolean initialized;

    public InitializableComponent2(MeasurementCore measurementCore) {
        super(measurementCore);
        ((MeasurementCore) this.impl).instanceCount++;
    }

    public final void ensureInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Marks the component initialized unless onInitialize() returned true.
        if (!onInitialize()) {
            ((MeasurementCore) this.impl).initCount.incrementAndGet();
            this.initialized = true;
        }
    }

    /**
     * A true result leaves initialized false and initCount unchanged, so a later initialize call
     * runs onInitialize again instead of throwing.
     */
    public abstract boolean onInitialize();
}
