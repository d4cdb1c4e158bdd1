package app.observe;

/** A view told when a load starts and when it ends with an error code and message. */
public interface ObservableView {
    void onStart();

    void onError(int code, String message);
}
