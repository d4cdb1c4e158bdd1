package app.callback;

/**
 * Told how many items there are (e.g. the stored login accounts, so a dialog can show its
 * "other accounts" tip).
 */
public interface CountChangeCallback {
    void onCountChanged(int count);
}
