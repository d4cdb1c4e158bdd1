/*
 * Receives the result of CookieManager.removeAllCookies. It then hands the writing of new cookies
 * to AppExecutors' executor as a CookieSyncTask, passing the url, cookie string, manager and
 * callback on unchanged.
 */
package app.util;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import app.callback.DownloadResultCallback;
import app.executor.AppExecutors;

public final class CookieClearCallback implements ValueCallback {
	public final String url;
	public final String cookieString;
	public final CookieManager cookieManager;
	public final DownloadResultCallback callback;

	public CookieClearCallback(String url, String cookieString, CookieManager cookieManager, DownloadResultCallback callback) {
		this.url = url;
		this.cookieString = cookieString;
		this.cookieManager = cookieManager;
		this.callback = callback;
	}

	@Override
	public final void onReceiveValue(Object obj) {
		// The value is the Boolean that removeAllCookies reports, and it becomes the task's
		// result.
		Boolean bool = (Boolean) obj;
		AppExecutors.AppExecutorsHolder.executor.execute(new CookieSyncTask(this.url, this.cookieString, this.cookieManager, this.callback, bool));
	}
}
