/*
 * Serves two unrelated roles, set by what is passed in. As an item click listener, owner is a
 * DirectoryFragment and path is its DirectoryAdapter. As a done callback, path is a link string
 * whose download starts on confirm.
 */
package app.tasks2;

import app.adapter.OnItemClickListener;
import app.executor.AppExecutors;
import app.download.DownloadDialogManager;
import app.download.DownloadManager;
import app.download3.DownloadHelper;
import app.folderpicker.DirectoryAdapter;
import callbacks.DoneCallback;
import app.link.LinkHandler;
import app.ui.handlers.DownloadTaskRunnable;
import app.ui.handlers.LoginCookieCallback;

import com.vallavik.core.folderpicker.ui.DirectoryFragment;

import java.io.File;

public final class PickerCallback implements OnItemClickListener, DoneCallback {

    public final Object owner;
    public final Object path;

    public PickerCallback(Object owner, Object path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void onItemClick(int position) {
        DirectoryFragment f = (DirectoryFragment)owner;
        if (f.listener != null) {
            // Resolves position to its File through the adapter and forwards it. Clicks are
            // dropped when the fragment has no listener.
            f.listener.onFileClicked((File)((DirectoryAdapter) path).getItem(position));
        }
    }

    @Override
    public void onConfirm() {
        String path = (String)this.path;

        DownloadDialogManager dialogManager = DownloadDialogManager.DialogManagerHolder.INSTANCE;

        try {
            // Counters and the single-item flag are reset on every confirm, even when no download
            // follows.
            dialogManager.progressDialogCount = 0;
            dialogManager.confirmDialogCount = 0;
            dialogManager.singleItem = true;
            if (dialogManager.itemCallback != null) {
                // A download starts only when an item callback is registered and storage is
                // available; otherwise confirm ends after the resets.
                if (DownloadHelper.checkStorageAvailable()) {
                    LinkHandler handler = dialogManager.itemCallback;
                    DownloadManager.DownloadManagerHolder.INSTANCE.prepare();
                    LoginCookieCallback callback = new LoginCookieCallback(handler, path);
                    // The download runs on the shared executor, and its result goes through a
                    // LoginCookieCallback that wraps the handler and link.
                    AppExecutors.ExecutorsHolder.INSTANCE.execute(new DownloadTaskRunnable(path, callback));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
