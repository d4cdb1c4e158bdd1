package app.callback;

/**
 * Receives one text computed in the background (a duration, a length, a checked link). Callers
 * call accept (or onText); the implementors name the one method accept, onText,
 * onDurationLoaded, onLengthLoaded or onResult, so each spelling hands on to the next and an
 * implementor overrides the one it uses.
 */
public interface DurationCallback {
    default void accept(String text) {
        onText(text);
    }

    default void onText(String text) {
        onDurationLoaded(text);
    }

    default void onDurationLoaded(String text) {
        onLengthLoaded(text);
    }

    default void onLengthLoaded(String text) {
        onResult(text);
    }

    default void onResult(String text) {
        throw new AbstractMethodError("DurationCallback without a text method: " + getClass().getName());
    }
}
