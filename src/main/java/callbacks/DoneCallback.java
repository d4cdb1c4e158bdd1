package callbacks;

/**
 * Told when a step is done (e.g. after the storage permission is granted). Callers call onDone;
 * the implementors name the one method onDone, onReady or onConfirm, so each spelling hands on to
 * the next and an implementor overrides the one it uses.
 */
public interface DoneCallback {
    default void onDone() {
        onReady();
    }

    default void onReady() {
        onConfirm();
    }

    default void onConfirm() {
        throw new AbstractMethodError("DoneCallback without onDone/onReady/onConfirm: " + getClass().getName());
    }
}
