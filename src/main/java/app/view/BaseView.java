package app.view;

/**
 * The screen side of a loader: every request reports its failures here as a code and a message.
 * PostNotifier, TokenCallback and ResultListener extend it with their own success calls.
 */
public interface BaseView {
    void onError(int code, String message);
}
