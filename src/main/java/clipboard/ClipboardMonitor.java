/*
 * Builds one shared clipboard holder through Holder, whose INSTANCE is created on first access,
 * pairing the system clipboard service with a PrimaryClipListener that points back at this
 * monitor.
 */
package clipboard;

import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;

import app.util.ResourceHelper;

/**
 * Holds the clipboard and the listener that FastSaverService registers while auto download is on.
 */
public final class ClipboardMonitor {
    public ClipboardManager clipboardManager;
    public PrimaryClipListener listener;
    public Service service;

    public ClipboardMonitor() {
        // Reads the application context, so the first use must come after BaseApplication.onCreate
        // has run ResourceHelper.init.
        Context context = ResourceHelper.AppContextHolder.resources.context;
        this.clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        this.listener = new PrimaryClipListener(this);
    }

    public static final class Holder {
        public static final ClipboardMonitor INSTANCE = new ClipboardMonitor();
    }
}
