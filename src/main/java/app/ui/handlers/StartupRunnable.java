/*
 * Runs either a clipboard hand-off for MainActivity or a purchase state notification, chosen by
 * type. Type 0 reads the clipboard on the calling thread and passes the text, with the activity,
 * to DownloadTaskRunnable type 0 on the shared executor. Any other type passes the manager's
 * purchased flag to its listener.
 */
package app.ui.handlers;

import app.executor.AppExecutors;
import purchase.PurchaseStateListener;
import app.purchase.PurchaseManager;
import app.util.Clipboard;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;

public final class StartupRunnable implements Runnable {
    public final int type;
    public final Object target;

    public StartupRunnable(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                int i = MainActivity.INITIAL_VALUE;
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.getClass();
                // The clipboard is read here, before the hand-off, and its text goes to the
                // executor without a blank check.
                String clipboardText = Clipboard.getClipboardText();
                AppExecutors.AppExecutorsHolder.executor.execute(new DownloadTaskRunnable(0, mainActivity, clipboardText));
                return;
            default:
                PurchaseManager purchaseManager = (PurchaseManager) this.target;
                PurchaseStateListener listener = purchaseManager.mainHandler;
                // With no listener set, the state change is dropped.
                if (listener != null) {
                    listener.onPurchaseStateChanged(purchaseManager.purchased);
                    return;
                }
                return;
        }
    }
}
