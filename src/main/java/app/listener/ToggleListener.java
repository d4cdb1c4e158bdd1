package app.listener;

import callbacks.DoneCallback;

/**
 * Told to flip a setting once its precondition is met: the screen hands it to runAction, which asks
 * for the storage permission first and then calls onDone, which lands here as onToggle.
 */
public interface ToggleListener extends DoneCallback {
    void onToggle();

    @Override
    default void onConfirm() {
        onToggle();
    }
}
