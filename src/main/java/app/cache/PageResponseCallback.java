/*
 * Adapts OkHttp's callback to CallbackHandler: a transport failure, a non-2xx status or a failed
 * body read goes to onFailure, and only a successful response reaches onResponse, with its body
 * already read into a String.
 */
package app.cache;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp's callback for NetworkLoader.loadFromNetwork: reads the page and hands it to the
 * CallbackHandler. A non-2xx page counts as a failure.
 */
public final class PageResponseCallback implements Callback {
    public final CallbackHandler handler;

    public PageResponseCallback(CallbackHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        handler.onFailure(call, e);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        String body;
        // The body is closed on every path out of this block; a 404, for instance, becomes an
        // IOException reading "HTTP 404" plus the status message.
        try (ResponseBody responseBody = response.body()) {
            if (!response.isSuccessful()) {
                handler.onFailure(call, new IOException("HTTP " + response.code() + " " + response.message()));
                return;
            }
            // A response without a body reaches the handler as an empty string, not null.
            body = responseBody == null ? "" : responseBody.string();
        } catch (IOException e) {
            handler.onFailure(call, e);
            return;
        }
        // Runs after the body is closed, so the handler works from body and cannot read
        // response.body() again.
        handler.onResponse(call, response, body);
    }
}
