/*
 * Base for components that may be initialized only once. The constructor counts each creation on
 * the shared services. initialize runs the subclass hook, then counts it and sets the flag, and
 * checkInitialized rejects use before that.
 */
package app.measurement;

public abstract class InitializableComponent extends BaseComponent {
    public boolean initialized;

    public InitializableComponent(AppServices appServices) {
        super(appServices);
        services.createdComponents++;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        services.initializedComponents++;
        // The flag is set after the hook, so a hook that throws leaves the component uninitialized
        // and not counted.
        initialized = true;
    }

    public abstract void onInitialize();
}
