package app.inject;

/**
 * The listener types of a SingleValueProvider.
 */
public final class ValueListeners {
    private ValueListeners() {
    }

    /** Told once when the provider's value is set. */
    public interface ValueListener {
        void onValue(ProvidedValue value);
    }
}
