package app.cookie;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Receives the request headers of the selected login user (cookie, ct0, User-Agent...; empty when
 * nobody is signed in) from LoginUserManager.deliverCookieMap. Callers call onFilter; the
 * implementors name the one method onHeadersReady, onCookies or onCookieResult, so each spelling
 * hands on to the next and an implementor overrides the one it uses.
 */
@SuppressWarnings("rawtypes")
public interface FilterListener {
    default void onFilter(ConcurrentHashMap headers) {
        onCookies(headers);
    }

    default void onCookies(ConcurrentHashMap headers) {
        onCookieResult(headers);
    }

    default void onCookieResult(ConcurrentHashMap headers) {
        onHeadersReady(headers);
    }

    default void onHeadersReady(ConcurrentHashMap headers) {
        throw new AbstractMethodError("FilterListener without a header method: " + getClass().getName());
    }
}
