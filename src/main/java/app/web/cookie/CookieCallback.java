package app.web.cookie;

import app.callback.DownloadResultCallback;

/**
 * Told when the WebView's cookies were cleared or set (CookieUtils.clearAllCookies,
 * clearCookiesAndNotify): the login screens then load their page. It is the cookie step's
 * DownloadResultCallback, whose onResult the implementors spell onComplete.
 */
public interface CookieCallback extends DownloadResultCallback {
    void onComplete(boolean ok);

    @Override
    default void onResult(boolean result) {
        onComplete(result);
    }
}
