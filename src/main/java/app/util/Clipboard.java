/*
 * Copies plain text to the system clipboard and reads text from it through the shared application
 * context. Every failure is printed and swallowed, so callers never see an exception.
 */
package app.util;

import app.measurement.ValueProvider;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.util.ResourceHelper;

public final class Clipboard {

	public static void copyToClipboard(String text) {
		try {
			ClipboardManager clipboardManager = (ClipboardManager) ResourceHelper.AppContextHolder.resources.context.getSystemService(Context.CLIPBOARD_SERVICE);
			if (clipboardManager != null) {
				// "text" is the clip's label, not its content.
				clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getClipboardText() {
		try {
			Context context = ResourceHelper.AppContextHolder.resources.context;
			ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData primaryClip = clipboardManager != null ? clipboardManager.getPrimaryClip() : null;
			if (primaryClip != null && primaryClip.getItemCount() > 0) {
				// Only the first item is read. coerceToText turns a non-text item, such as a URI,
				// into text.
				CharSequence coerceToText = primaryClip.getItemAt(0).coerceToText(context);
				if (!ValueProvider.isBlank(coerceToText)) {
					return coerceToText.toString();
				}
			}
			// Blank text, an empty clip or a missing clipboard service all give the empty string,
			// never null.
			return "";
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
