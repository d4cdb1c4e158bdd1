package app.error;

import java.io.IOException;

/**
 * Reported instead of a request when the device has no network connection.
 */
public class NoConnectionException extends IOException {
    public NoConnectionException() {
        super("No network connection");
    }
}
