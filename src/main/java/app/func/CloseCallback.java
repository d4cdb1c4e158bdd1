package app.func;

import app.status.EventListener;

/**
 * The retry callback of a status layout (StatusLayoutManager.Builder.config) as its implementors
 * spell it: a tap on the status view closes the current state and reloads (onClosed).
 */
public interface CloseCallback extends EventListener {
    void onClosed();

    @Override
    default void onStatusViewClick() {
        onClosed();
    }
}
