package app.network;

import app.http.RedirectInterceptor;
import app.http.UserAgentInterceptor;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * The one OkHttp client of the app's own requests (page loads, the Retrofit services). Every
 * request passes SiteUrls, so the system properties read there point the code's hosts elsewhere.
 * UserAgentInterceptor gives a request without a User-Agent the session's; RedirectInterceptor
 * follows redirects itself (up to three, carrying the cookies they set), so OkHttp's own following is off.
 */
public final class HttpClientProvider {
    public final OkHttpClient client;

    public HttpClientProvider() {
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .followRedirects(false)
                .addInterceptor(new UserAgentInterceptor())
                .addInterceptor(new RedirectInterceptor())
                .addInterceptor(new SiteUrls.RewriteInterceptor())
                .build();
    }

    public static final class Holder {
        public static final HttpClientProvider instance = new HttpClientProvider();
    }
}
