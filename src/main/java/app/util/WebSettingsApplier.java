package app.util;

import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.measurement.ValueProvider;

/**
 * The settings of the sign-in WebViews, applied after AgentWeb's defaults: the site runs its own
 * script and storage, keeps its cookies (third-party ones too), and sees the given User-Agent
 * (the one the stored account was signed in with). A blank agent keeps the WebView's own.
 */
public final class WebSettingsApplier {

    public static void apply(WebView webView, WebSettings settings, String userAgent) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        if (!ValueProvider.isBlank(userAgent)) {
            settings.setUserAgentString(userAgent);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
    }
}
