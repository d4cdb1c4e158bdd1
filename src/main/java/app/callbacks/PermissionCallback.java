package app.callbacks;

/**
 * Asks the system again for a group of runtime permissions (the "OK" of a rationale dialog).
 */
public interface PermissionCallback {
    void request();
}
