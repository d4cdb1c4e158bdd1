package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vallavik.core.common.base.activity.WebViewActivity;

import app.token.RetryPolicy;
import common.DisplayHelper;
import app.util.ResourceHelper;
import common.ToastUtils;

public final class IntentHelper {
	public static void openInMarket(String packageName) {
		try {
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
			intent.addCategory("android.intent.category.DEFAULT");
			intent.setPackage("com.android.vending");
			// launched directly so that a missing Play Store falls back to the web page
			startActivityInternal(ResourceHelper.AppContextHolder.resources.context, intent);
		} catch (Exception e) {
			// The web page is opened through startIntent, so a failure here ends as a toast rather
			// than an exception.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
			startIntent(intent);
		}
	}

	/**
	 * A finishing activity that is not yet destroyed still counts as alive.
	 */
	public static boolean isActivityAlive(Activity activity) {
		return activity != null && !activity.isDestroyed();
    }

	public static void shareText(String shareMessage) {
		try {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
			// startIntent already catches launch failures and shows them as a toast. The catch
			// below therefore runs only when building the chooser throws, for example during the
			// title lookup, and then views the message as a URI.
			startIntent(Intent.createChooser(sendIntent, ResourceHelper.AppContextHolder.resources.getString(2131755336)));
		} catch (Exception e) {
			Intent intent2 = new Intent(Intent.ACTION_VIEW);
			intent2.setData(Uri.parse(shareMessage));
			startIntent(intent2);
		}
	}

	public static void startActivitySafely(Context context, Intent intent) {
		try {
			startActivityInternal(context, intent);
		} catch (Exception e) {
			// The exception's message is toasted and nothing is rethrown.
			ToastUtils.show(e.getMessage());
		}
	}

	public static void startIntent(Intent intent) {
		startActivitySafely(ResourceHelper.AppContextHolder.resources.context, intent);
	}

	public static void startActivityInternal(Context context, Intent intent) {
		if (context != null) {
			if (!(context instanceof Activity)) {
				// A non-Activity context gets an extra flag added to the intent before launching.
				intent.addFlags(268435456);
			}
			context.startActivity(intent);
		}
	}

	public static void openUrlInTab(Context context, String url) {
		try {
			if (url.startsWith("market://details?id=")) {
				openInMarket(url.substring(url.lastIndexOf("=") + 1));
				return;
			}
			p.h_2.d_2 build = new p.h_2.d_2();
			ResourceHelper resourceHelper = ResourceHelper.AppContextHolder.resources;
			int colorRes = 2131034203;
			Integer ans = -16777216 | resourceHelper.getColor(colorRes);
			build.b.r = ans;

			if (context instanceof Activity) {
				DisplayHelper.prepare((Activity) context);
			}
			p.h_2 tabsIntent = build.a();
			Intent intent = tabsIntent.a;
			Uri uri = Uri.parse(url);
			intent.setData(uri);
            // This launch is not wrapped in startActivitySafely, so a failure reaches the catch
            // and is retried as a plain ACTION_VIEW.
            androidx.core.content.ContextCompat.startActivity(context, intent, tabsIntent.b);
		} catch (Exception e) {
			Intent intent2 = new Intent(Intent.ACTION_VIEW);
			intent2.setData(Uri.parse(url));
			// The fallback goes through startActivitySafely, so a second failure ends as a toast.
			startActivitySafely(context, intent2);
		}
	}

	public static void openInWebView(Context context, String url) {
		try {
			if (url.startsWith("market://details?id=")) {
				openInMarket(url.substring(url.lastIndexOf("=") + 1));
				return;
			}
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("SEND_URL", url);
			// Launch errors are swallowed inside startActivitySafely, so the catch below handles
			// only earlier failures, such as a null url at startsWith.
			startActivitySafely(context, intent);
		} catch (Exception e2) {
			Intent intent2 = new Intent(Intent.ACTION_VIEW);
			intent2.setData(Uri.parse(url));
			startActivitySafely(context, intent2);
		}
	}

	/**
	 * Works like openUrlInTab, except it chooses between a custom tab and WebViewActivity by
	 * whether RetryPolicy finds a browser package.
	 */
	public static void openUrlConditionally(Context context, String url) {
        try {
			String link = url;
            if (link.startsWith("market://details?id=")) {
                openInMarket(link.substring(link.lastIndexOf("=") + 1));
                return;
            }
            // A null browser package opens the page in WebViewActivity instead of a custom tab.
            if (RetryPolicy.getBrowserPackage(context) == null) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("SEND_URL", link);
                startActivitySafely(context, intent);
				return;
            }
            p.h_2.d_2 build = new p.h_2.d_2();
            ResourceHelper resourceHelper = ResourceHelper.AppContextHolder.resources;
            int colorRes = 2131034203;
            Integer ans = -16777216 | resourceHelper.getColor(colorRes);
            build.b.r = ans;
            if (context instanceof Activity) {
                DisplayHelper.prepare((Activity) context);
            }
            p.h_2 tabsIntent = build.a();
            Intent intent = tabsIntent.a;
            Uri uri = Uri.parse(link);
            intent.setData(uri);
            androidx.core.content.ContextCompat.startActivity(context, intent, tabsIntent.b);
        } catch (Exception e) {
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            intent2.setData(Uri.parse(url));
            startActivitySafely(context, intent2);
        }
	}
}
