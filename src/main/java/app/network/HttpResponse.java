/*
 * Holds the status code and body text that HttpRequest.execute reads from a connection.
 */
package app.network;

public final class HttpResponse {
    
    public final int statusCode;
    public final String body;
    
    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
