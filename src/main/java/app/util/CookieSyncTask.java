/*
 * Runs after all cookies have been removed. It sets each pair of a "name=value; ..." string on the
 * url with Path=/, flushes the store, and posts a DownloadTaskRunnable with the callback and
 * removal result through ResourceHelper. Cookies are written only when the url yields a domain and
 * the string is not blank. The flush and the post happen in every case.
 */
package app.util;

import app.measurement.ValueProvider;

import android.net.Uri;
import android.webkit.CookieManager;

import java.util.Map;

import app.download.task.DownloadTaskRunnable;
import app.callback.DownloadResultCallback;
import app.util.ResourceHelper;

public final class CookieSyncTask implements Runnable {
	public final String url;
	public final String cookieString;
	public final CookieManager cookieManager;
	public final DownloadResultCallback callback;
	public final Boolean result;

	public CookieSyncTask(String url, String cookieString, CookieManager cookieManager, DownloadResultCallback callback, Boolean bool) {
		this.url = url;
		this.cookieString = cookieString;
		this.cookieManager = cookieManager;
		this.callback = callback;
		this.result = bool;
	}

	@Override
	public final void run() {
		String domain;
		String link = this.url;
        if (ValueProvider.isBlank(link)) {
            domain = "";
        } else {
            Uri uri = Uri.parse(link);
            if (uri == null || ValueProvider.isBlank(uri.getHost())) {
                domain = "";
            } else {
                String host = uri.getHost();
                domain = host.substring(host.indexOf(".") + 1);
            }
        }
        if (!ValueProvider.isBlank(domain) && !ValueProvider.isBlank(this.cookieString)) {
            // Each cookie is scoped to the whole path of the url's host. The domain is not given as
            // an attribute: for a host such as x.com it would be "com", which a WebView refuses.
            for (Map.Entry<String, String> entry : CookieUtils.parseCookies(this.cookieString).entrySet()) {
                // parseCookies splits at the first "=", so a value that itself contains "=" is
                // written back whole.
                this.cookieManager.setCookie(this.url, entry.getKey() + "=" + entry.getValue() + "; Path=/");
            }
        }
        // Flushing and posting run even when nothing was written, so the callback is always
        // reached.
        this.cookieManager.flush();
        ResourceHelper.AppContextHolder.resources.post(new DownloadTaskRunnable(5, this.callback, this.result));
	}
}
