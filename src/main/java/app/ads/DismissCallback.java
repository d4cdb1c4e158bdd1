package app.ads;

/** Callback for a dismiss event. */
public interface DismissCallback {
    /**
     * Called on dismissal; it takes no arguments and returns nothing.
     */
    void onDismiss();
}
