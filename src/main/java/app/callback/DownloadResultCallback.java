package app.callback;

/**
 * Receives a yes/no outcome (a confirm answer, a finished step, a selection change). Callers call
 * onResult; the implementors name the one method onResult, updateMenu, onConfirmResult or
 * onSelectChanged, so each spelling hands on to the next and an implementor overrides the one it
 * uses.
 */
public interface DownloadResultCallback {
    default void onResult(boolean result) {
        updateMenu(result);
    }

    default void updateMenu(boolean result) {
        onConfirmResult(result);
    }

    default void onConfirmResult(boolean result) {
        onSelectChanged(result);
    }

    default void onSelectChanged(boolean result) {
        throw new AbstractMethodError("DownloadResultCallback without a result method: " + getClass().getName());
    }
}
