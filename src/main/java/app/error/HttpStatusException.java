package app.error;

/**
 * A failed request with the HTTP status it stands for (429 when rate limited, 404 when missing).
 */
public class HttpStatusException extends RuntimeException {
    public int statusCode;

    public HttpStatusException(String message, Throwable cause) {
        super(message, cause);
    }
}
