package app.provider;

import app.inject.ValueListeners;

/**
 * Holds a value that may be set only once (DispatchTask kind 1 sets it and tells the listener).
 * state is UNSET until then.
 */
public final class SingleValueProvider {
    public static final Object UNSET = new Object();

    public volatile Object state = UNSET;
    public ValueListeners.ValueListener listener;
}
