/*
 * Routes the outcome of the OkHttp call that NetworkLoader.loadFromNetwork wraps in
 * PageResponseCallback. A response is parsed with the request's RetryPolicy into a token model and
 * posted as a SuccessReportTask, and a parse failure is posted as a DispatchTask of kind 0. A
 * network failure either retries once or is posted as an ErrorReportTask. Every report goes
 * through ResourceHelper.post and ends in the owner's deliverResult or handleError(false, ...).
 * Both entry points first check whether the callback's activity is destroyed; if it is, they
 * cancel the call and report nothing.
 */
package app.cache;

import app.measurement.FormatUtils;

import app.token.RetryPolicy;

import app.callback.SizeLoadCallback;

import android.app.Activity;

import com.android.model.twitter.TwitterTokenModel;
import com.google.gson.stream.MalformedJsonException;

import okhttp3.Call;
import okhttp3.Response;

import http.HttpRequest;

import app.util.ResourceHelper;

public final class CallbackHandler
{
    public final NetworkLoader    owner;
    public final SizeLoadCallback callback;
    public final HttpRequest   request;
    /**
     * Its parse method returns the token model or null, and null is taken to mean that input held
     * no result.
     */
    public final RetryPolicy   parser;

    public CallbackHandler(NetworkLoader owner, SizeLoadCallback callback, HttpRequest request, RetryPolicy parser) {
        this.owner    = owner;
        this.callback = callback;
        this.request  = request;
        this.parser   = parser;
    }

    public final void onFailure(Call call, Exception error) {
        SizeLoadCallback callback = this.callback;
        Activity activity = callback.getActivity();
        // A null activity does not count as destroyed, so the result is still delivered.
        if (activity != null && activity.isDestroyed()) {
            if (call != null) try { call.cancel(); } catch (Exception e) { e.printStackTrace(); }
            return;
        }
        // retry once before reporting, unless rate limited
        if (!FormatUtils.isRateLimited(error)) {
            NetworkLoader owner = this.owner;
            // Same once-only retry as the observers: a count of 1 retries with the same request
            // and callback, and a count of 2 resets to 1 and reports.
            int tries = owner.retryCount;
            if (tries < 2) {
                owner.retryCount++;
                // The retry builds a new CallbackHandler inside loadFromNetwork; this handler does
                // nothing more after returning.
                owner.loadFromNetwork(request, callback);
                return;
            }
            owner.retryCount = 1;
        }
        ResourceHelper handler = ResourceHelper.Holder.instance;
        handler.post(new ErrorReportTask(this, callback, error));
    }

    public final void onResponse(Call call, Response response, String body) {
        SizeLoadCallback callback = this.callback;
        Activity activity = callback.getActivity();
        if (activity != null && activity.isDestroyed()) {
            if (call != null) try { call.cancel(); } catch (Exception e) { e.printStackTrace(); }
            return;
        }
        try {
            RetryPolicy parser = this.parser;
            // The response's headers (a gt cookie) are tried first, then the body string; only when both parse to
            // null is it treated as malformed JSON.
            TwitterTokenModel result = parser.parse(response.headers().toString());
            if (result == null) {
                result = parser.parse(body);
                // Throwing here routes to the catch below, so a parse failure reaches the callback
                // as a MalformedJsonException.
                if (result == null) throw new MalformedJsonException("json parse failer");
            }
            ResourceHelper handler = ResourceHelper.Holder.instance;
            handler.post(new SuccessReportTask(this, result, callback));
        } catch (Exception e) {
            e.printStackTrace();
            ResourceHelper handler = ResourceHelper.Holder.instance;
            // Kind 0 makes DispatchTask call the owner's handleError(false, callback, e).
            DispatchTask response1 = new DispatchTask(this, callback, e, 0);
            handler.post(response1);
        }
    }
}
