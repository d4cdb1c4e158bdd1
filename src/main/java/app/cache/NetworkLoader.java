/*
 * Loader with two network paths. loadFromNetwork issues a GET carrying a User-Agent header from
 * SessionManager on the shared OkHttp client and hands the outcome to a CallbackHandler.
 * subscribeNetwork subscribes a NetworkObserver to a given source. scheduleNetwork resets the
 * retry count, shows the view's loading state when the view supports it, and runs a
 * DelayedLoadTask on the app executor that calls subscribeNetwork after the delay. Retries from
 * CallbackHandler and NetworkObserver call these methods again with the same arguments.
 */
package app.cache;


import A7.x_2;

import app.callback.SizeLoadCallback;

import app.view.BaseView;
import app.view.ObservableView;

import http.HttpRequest;

import app.network.HttpClientProvider;

import app.executor.AppExecutors;

import session.SessionManager;

import app.token.RetryPolicy;

public abstract class NetworkLoader extends BaseLoader
{
    public NetworkLoader(BaseView source) {
        super(source);
    }

    public final void loadFromNetwork(HttpRequest request, SizeLoadCallback callback) {
        HttpRequest.Builder config = request.builder;
        RetryPolicy retryPolicy = config.retryPolicy;
        String url = config.url;
        CallbackHandler handler = new CallbackHandler(this, callback, request, retryPolicy);

        // Headers.of takes alternating names and values, so this two-element array makes exactly
        // one header.
        String[] pairs = new String[]{
                "User-Agent",
                SessionManager.Holder.instance.userAgent
        };
        okhttp3.Headers headers = okhttp3.Headers.of(pairs);

        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("GET", null);

        // headers() replaces every header already on the builder, so it must come before any other
        // header calls; here it is the only one.
        requestBuilder.headers(headers);

        okhttp3.Request okRequest = requestBuilder.build();

        HttpClientProvider clientProvider = HttpClientProvider.Holder.instance;
        okhttp3.OkHttpClient client = clientProvider.client;

        okhttp3.Call rawCall = client.newCall(okRequest);

        PageResponseCallback wrapped = new PageResponseCallback(handler);
        // enqueue runs the call asynchronously on OkHttp's dispatcher, so this method returns
        // before any result arrives.
        rawCall.enqueue(wrapped);
    }

    public final void subscribeNetwork(o6.g_2 source, SizeLoadCallback callback) {
        o6.i_2 scheduler = D6.a_2.a;
        x_2.g(scheduler, "scheduler is null");

        // The observer keeps the unwrapped source, so a retry rebuilds the whole chain through
        // this method.
        o6.g_2 network1 = new y6.h_2<>(source, scheduler);
        o6.g_2 network2 = network1.c(scheduler);

        NetworkObserver observer = new NetworkObserver(this, callback, source);
        network2.d(observer);
    }

    public final void scheduleNetwork(o6.g_2 source, long delayMillis, SizeLoadCallback callback) {
        // Resetting to 1 gives each scheduled load a fresh single retry, even if an earlier load
        // left the count at 2.
        retryCount = 1;
        BaseView resources = this.source;
        if (resources instanceof ObservableView) {
            ObservableView view = (ObservableView) resources;
            view.showLoading();
        }
        DelayedLoadTask loadTask = new DelayedLoadTask(this, delayMillis, source, callback);
        AppExecutors.AppExecutorsHolder.executor.execute(loadTask);
    }
}
