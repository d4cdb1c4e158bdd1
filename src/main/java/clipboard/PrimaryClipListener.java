package clipboard;

import android.content.ClipboardManager;

import app.download3.TwitterShareHelper;
import app.ui.handlers.CallbackHandler;
import app.util.Clipboard;

/**
 * Auto download: when a post link is copied, it goes down the same path as a shared link
 * (CallbackHandler kind 4: storage check, link check, then LinkHandler). The same text copied
 * again is not downloaded twice in a row.
 */
public final class PrimaryClipListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final ClipboardMonitor monitor;
    public volatile String lastText;

    public PrimaryClipListener(ClipboardMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onPrimaryClipChanged() {
        String text = Clipboard.getClipboardText();
        if (text.equals(lastText) || TwitterShareHelper.parseTwitterUrl(text) == null) {
            return;
        }
        lastText = text;
        new CallbackHandler(4, text.trim()).onConfirm();
    }
}
