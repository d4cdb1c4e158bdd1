/*
 * Callback interface with a single no-argument hook that runs on dismissal.
 */
package app.download.permission;

public interface DismissCallback {
    void onDismiss();
}
