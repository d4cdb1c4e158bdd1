package app.callback;

/**
 * Receives a page or item load: onStart before it runs, then onSuccess with the data or onError
 * with a code and message. The implementors override the steps they use (some name the error
 * step onResponse); a step an implementor leaves out does nothing.
 */
public interface ResultCallback<T> {
    default void onStart() {
    }

    default void onSuccess(Object data) {
    }

    default void onError(int code, String message) {
        onResponse(code, message);
    }

    default void onResponse(int code, String message) {
    }
}
