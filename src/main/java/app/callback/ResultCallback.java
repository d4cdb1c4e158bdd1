package app.callback;

/**
 * Receives a page or item load: onStart before it runs, then onSuccess with the data or onError
 * with a code and message.
 */
public interface ResultCallback<T> {
    void onStart();

    void onSuccess(Object data);

    void onError(int code, String message);
}
