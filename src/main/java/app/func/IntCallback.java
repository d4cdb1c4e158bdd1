package app.func;

/**
 * Receives one int result on the main thread, e.g. the stored login-user count that
 * ExecutorTask kind 4 hands to the progress dialog's listener.
 */
public interface IntCallback {
    void onValue(int value);
}
