/*
 * Runs when removeAllCookies finishes. It flushes the cookie store and then posts a LoginTask
 * through ResourceHelper with the callback and the removal result.
 */
package app.util;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import app.download3.LoginTask;
import app.callback.DownloadResultCallback;
import app.util.ResourceHelper;

public final class CookieFlushCallback implements ValueCallback {
	public final CookieManager cookieManager;
	public final DownloadResultCallback callback;

	public CookieFlushCallback(CookieManager cookieManager, DownloadResultCallback callback) {
		this.cookieManager = cookieManager;
		this.callback = callback;
	}

	@Override
	public final void onReceiveValue(Object obj) {
		Boolean bool = (Boolean) obj;
		// The flush is issued before the task is posted, so the removal is pushed to storage ahead
		// of the callback's work.
		this.cookieManager.flush();
		final DownloadResultCallback callback = this.callback;
		ResourceHelper.AppContextHolder.resources.post(new LoginTask(1, callback, bool));
	}
}
