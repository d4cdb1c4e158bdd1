/*
 * Runs one of four jobs chosen by kind, casting target and payload to the types that job needs.
 * Kind 0 posts the adapter's selected items to the main thread in a kind-0 DatabaseTask that
 * starts their download. Kind 1 hands a post to the presenter's helper. Kind 2 runs a runnable
 * under a thread priority and StrictMode policy. Any other kind delivers a loaded Typeface.
 */
package app.download.ui;

import android.graphics.Typeface;
import android.os.StrictMode;

import com.android.model.DownloadModel;

import java.util.ArrayList;

import app.ui3.ListSaveTask;
import font.FontLoader.TypefaceCallback;
import app.presenter.ItemActionPresenter;
import app.util.ResourceHelper;
import thread.ThreadTask;

public final class ShowItemsTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ShowItemsTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DownloadListAdapter adapter = (DownloadListAdapter) target;
                ListSaveTask task = (ListSaveTask) payload;
                // The lock covers reading the selection and posting it; the DatabaseTask itself
                // runs later on the main thread without the lock.
                synchronized (adapter) {
                    ArrayList selectedItems = adapter.getSelectedItems();
                    ResourceHelper.AppContextHolder.resources.runOnMainThread(new DatabaseTask(0, task, selectedItems));
                }
                break;
            }
            case 1: {
                ItemActionPresenter presenter = (ItemActionPresenter) target;
                DownloadModel download = (DownloadModel) payload;
                presenter.helper.process(download);
                return;
            }
            case 2: {
                ThreadTask threadTask = (ThreadTask) target;
                Runnable runnable = (Runnable) payload;
                // Priority and policy apply to the thread running this task and stay in force
                // after the runnable returns; a null policy keeps the current one.
                android.os.Process.setThreadPriority(threadTask.priority);
                StrictMode.ThreadPolicy threadPolicy = threadTask.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                break;
            }
            default: {
                ((TypefaceCallback) target).onTypefaceLoaded((Typeface) payload);
                break;
            }
        }
    }
}
