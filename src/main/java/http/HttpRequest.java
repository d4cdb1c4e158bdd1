package http;

import app.token.RetryPolicy;

/**
 * A plain GET of a web page (the post page the guest token is read from). builder holds the URL
 * and the policy that turns the page into a result; NetworkLoader.loadFromNetwork sends it.
 */
public final class HttpRequest {
    public Builder builder;

    public static final class Builder {
        public String url;
        public RetryPolicy retryPolicy;

        public HttpRequest build() {
            HttpRequest request = new HttpRequest();
            request.builder = this;
            return request;
        }
    }
}
