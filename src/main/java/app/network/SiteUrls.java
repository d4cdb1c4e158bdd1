package app.network;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Points the hosts the code names at another server when a system property says so: the site's
 * web and API hosts (twitter.com, x.com and their www./mobile./api. forms, and the media hosts
 * pbs/video.twimg.com) go to twittersaver.site.url, the bulletin host to twittersaver.bulletin.url.
 * Without the properties every URL stays as the code wrote it.
 */
public final class SiteUrls {
    public static final String SITE_PROPERTY = "twittersaver.site.url";
    public static final String BULLETIN_PROPERTY = "twittersaver.bulletin.url";

    private SiteUrls() {
    }

    /**
     * The base URL a request for this host goes to instead, or null to leave it alone.
     */
    public static String overrideFor(String host) {
        if (host == null) {
            return null;
        }
        String h = host.toLowerCase();
        if (h.equals("twitter.com") || h.endsWith(".twitter.com") || h.equals("x.com") || h.endsWith(".x.com")
                || h.equals("twimg.com") || h.endsWith(".twimg.com")) {
            return blankToNull(System.getProperty(SITE_PROPERTY));
        }
        if (h.equals("bulletin.example")) {
            return blankToNull(System.getProperty(BULLETIN_PROPERTY));
        }
        return null;
    }

    /**
     * The URL with scheme, host and port (and the base path, if any) of its override; unchanged
     * when there is none.
     */
    public static String rewrite(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return url;
        }
        HttpUrl moved = rewrite(parsed);
        return moved == parsed ? url : moved.toString();
    }

    static HttpUrl rewrite(HttpUrl url) {
        String base = overrideFor(url.host());
        HttpUrl target = base == null ? null : HttpUrl.parse(base);
        if (target == null) {
            return url;
        }
        // A base with a path (e.g. http://127.0.0.1:8080/api/) keeps it in front of the request's
        // path unless the request already starts with it.
        String basePath = target.encodedPath();
        String path = url.encodedPath();
        if (basePath.length() > 1 && !path.startsWith(basePath)) {
            path = (basePath.endsWith("/") ? basePath.substring(0, basePath.length() - 1) : basePath) + path;
        }
        return url.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .encodedPath(path)
                .build();
    }

    private static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    /**
     * The interceptor the shared client runs every request through.
     */
    public static final class RewriteInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl moved = rewrite(request.url());
            if (moved != request.url()) {
                request = request.newBuilder().url(moved).build();
            }
            return chain.proceed(request);
        }
    }
}
