package app.cache;

import app.tasks.DownloadSelectionAdapter;

import A7.x_2;

import app.callback.SizeLoadCallback;

import app.view.BaseView;
import app.view.ObservableView;

import app.request.HttpRequest;

import app.network.HttpClientProvider;

import app.executor.AppExecutors;

import app.session.SessionManager;

import app.token.RetryPolicy;

/**
 * Loader with two network paths: a plain GET through loadFromNetwork and an o6.g_2 subscription.
 * Both retry through retryCount.
 */
public abstract class NetworkLoader extends BaseLoader
{
    public NetworkLoader(BaseView source) {
        super(source);
    }

    public final void loadFromNetwork(HttpRequest request, SizeLoadCallback callback) {
        HttpRequest.Config config = request.config;
        RetryPolicy retryPolicy = config.retryPolicy;
        String url = config.url;
        CallbackHandler handler = new CallbackHandler(this, callback, request, retryPolicy);

        // Alternating name/value pairs; only the User-Agent header is sent.
        String[] pairs = new String[]{
                "User-Agent",
                SessionManager.Holder.instance.userAgent
        };
        o7.o_2 headers = o7.o_2.b_2.c(pairs);

        o7.v_2.a_2 requestBuilder = new o7.v_2.a_2();
        requestBuilder.e(url);
        // A GET request carries no body, hence null.
        requestBuilder.c("GET", null);

        // Replaces the builder's header set with this one.
        requestBuilder.c = headers.g();

        o7.v_2 okRequest = requestBuilder.a();

        HttpClientProvider clientProvider = HttpClientProvider.Holder.instance;
        o7.t_2 client = clientProvider.client;

        s7.e rawCall = new s7.e(client, okRequest);

        DownloadSelectionAdapter wrapped = new DownloadSelectionAdapter(16, handler);
        rawCall.i(wrapped);
    }

    public final void subscribeNetwork(o6.g_2 source, SizeLoadCallback callback) {
        o6.i_2 scheduler = D6.a_2.a;
        // Fails immediately with that message if the scheduler is null.
        x_2.g(scheduler, "scheduler is null");

        o6.g_2 network1 = new y6.h_2<>(source, scheduler);
        o6.g_2 network2 = network1.c(scheduler);

        // The observer keeps the unwrapped source so a retry can rebuild this chain.
        NetworkObserver observer = new NetworkObserver(this, callback, source);
        network2.d(observer);
    }

    public final void scheduleNetwork(o6.g_2 source, long delayMillis, SizeLoadCallback callback) {
        // Resets the retry budget so each scheduled load gets its own retry.
        retryCount = 1;
        BaseView resources = this.source;
        // Only an ObservableView shows a loading state.
        if (resources instanceof ObservableView) {
            ObservableView view = (ObservableView) resources;
            view.showLoading();
        }
        DelayedLoadTask loadTask = new DelayedLoadTask(this, delayMillis, source, callback);
        // Runs on the app executor because DelayedLoadTask sleeps before loading.
        AppExecutors.AppExecutorsHolder.executor.execute(loadTask);
    }
}
