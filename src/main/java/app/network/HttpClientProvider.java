package app.network;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * The one OkHttp client of the app's own requests (page loads, the Retrofit services). Every
 * request passes SiteUrls, so the system properties read there point the code's hosts elsewhere.
 */
public final class HttpClientProvider {
    public final OkHttpClient client;

    public HttpClientProvider() {
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .followRedirects(true)
                .addInterceptor(new SiteUrls.RewriteInterceptor())
                .build();
    }

    public static final class Holder {
        public static final HttpClientProvider instance = new HttpClientProvider();
    }
}
