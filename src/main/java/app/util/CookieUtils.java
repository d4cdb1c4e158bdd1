/*
 * Converts between cookie header strings, maps and JSON for WebView's CookieManager. It also
 * clears cookies and, for the login path, sets a given cookie string again. parseCookies is the
 * shared parser. The clearing methods finish asynchronously through CookieFlushCallback or
 * CookieClearCallback, which carry the DownloadResultCallback on to a later task.
 */
package app.util;

import app.measurement.ValueProvider;

import android.os.Build;
import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.Map;

import json.GsonHolder;
import app.callback.DownloadResultCallback;

public final class CookieUtils {

	/**
	 * 从cookie字符串中解析出cookie(),以JSON字符串 的形式 返回
	 */
	public static String getCookiesJson(String url) {
		HashMap<String, String> cookieHashMap;
		// getCookie gives a header such as "a=1; b=2" for the url. A null result becomes an empty
		// map in parseCookies.
		String cookieStr = CookieManager.getInstance().getCookie(url);
		String json = "";
		try {
			cookieHashMap = parseCookies(cookieStr);
			// A url with no cookies returns "" rather than "{}".
			if (cookieHashMap.size() <= 0) {
				return "";
			}
		} catch (Exception e2) {
			e2.printStackTrace();
			return "";
		}
		try {
			json = GsonHolder.GsonSingleton.instance.gson.toJson(cookieHashMap);
		} catch (Exception e2) {
			// a serialization failure yields an empty string
		}
		return json;
	}

	// cookie json字符串  加上 userAgent  转化为json字符串
	public static String getCookiesJsonWithUserAgent(String url, String userAgent) {
		HashMap<String, String> cookieHashMap;
		String cookieStr = CookieManager.getInstance().getCookie(url);
		String json = "";
		try {
			cookieHashMap = parseCookies(cookieStr);
			if (cookieHashMap.size() <= 0) {
				return "";
			}
			// The agent is added after the emptiness check, so a url without cookies still yields
			// "". A cookie named User-Agent is overwritten.
			cookieHashMap.put("User-Agent", userAgent);
		} catch (Exception e2) {
			e2.printStackTrace();
			return "";
		}
		try {
			json = GsonHolder.GsonSingleton.instance.gson.toJson(cookieHashMap);
		} catch (Exception e2) {
			// a serialization failure yields an empty string
		}
		return json;
	}

	// cookie 字符串 解析成 hashMap
	public static HashMap<String, String> parseCookies(String cookies) {
		HashMap<String, String> hashMap = new HashMap<>();
		if (!ValueProvider.isBlank(cookies)) {
			// Each piece is split at its first "=", and spaces are removed from the name only.
			// "a=1; b=x=y" gives a→"1" and b→"x=y". A piece without "=" makes substring(0, -1)
			// throw, so that piece is printed and skipped. A later duplicate name overwrites an
			// earlier one.
			String[] split = cookies.split(";");
			for (int i = 0; i < split.length; i++) {
				try {
					String pair = split[i];
					int indexOf = pair.indexOf("=");
					hashMap.put(pair.substring(0, indexOf).replace(" ", ""), pair.substring(indexOf + 1));
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
		return hashMap;
	}

	// 移除全部cookies
	public static void clearAllCookies(DownloadResultCallback callback) {
		CookieManager cookieManager = CookieManager.getInstance();
        // Removal is asynchronous. The callback is reached only after CookieFlushCallback receives
        // the result.
        cookieManager.removeAllCookies(new CookieFlushCallback(cookieManager, callback));
	}

	// 设置cookie
	public static void setCookies(String url, String cookies) {
		if (!ValueProvider.isBlank(cookies)) {
			try {
				CookieManager cookieManager = CookieManager.getInstance();
				for (Map.Entry entry : parseCookies(cookies).entrySet()) {
					// Unlike CookieSyncTask, no Path attribute is added. A single flush follows
					// the whole loop.
					cookieManager.setCookie(url, ((String) entry.getKey()) + "=" + ((String) entry.getValue()));
				}
				cookieManager.flush();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 根据条件清除Cookies
	 */
	public static void clearCookiesAndNotify(String incognito, String url, String cookieString, DownloadResultCallback callback) {
		try {
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			// On API 28 and above, cookies are cleared and rewritten only for "login_incognito".
			// Otherwise the callback gets true at once with no cookie change. Below 28, cookies
			// are always cleared.
			if (Build.VERSION.SDK_INT >= 28) {
				if (ValueProvider.isBlank(incognito) || !incognito.equals("login_incognito")) {
	                callback.onResult(true);
				} else {
					cookieManager.removeAllCookies(new CookieClearCallback(url, cookieString, cookieManager, callback));
				}
			} else {
				cookieManager.removeAllCookies(new CookieClearCallback(url, cookieString, cookieManager, callback));
			}
		} catch (Exception e) {
			e.printStackTrace();
            // A failure still reports true, so the caller proceeds as on success.
            callback.onResult(true);
		}
	}
}
