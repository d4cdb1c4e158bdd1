package app.status;

/** Told when the user taps the retry view of a status layout (empty, error or network-error state). */
public interface EventListener {
    void onStatusViewClick();
}
