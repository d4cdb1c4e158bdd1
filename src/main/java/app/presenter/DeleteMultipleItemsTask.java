package app.presenter;

import com.android.model.DownloadItemModel;

import java.util.ArrayList;

/**
 * Deletes the rows of several items, and their files when the dialog's box was checked, in the
 * background; null entries are skipped. Then tells the presenter's listener with the list.
 */
public final class DeleteMultipleItemsTask implements Runnable {
    public final ItemActionPresenter presenter;
    public final ArrayList items;
    public final boolean deleteFiles;

    public DeleteMultipleItemsTask(ItemActionPresenter presenter, ArrayList items, boolean deleteFiles) {
        this.presenter = presenter;
        this.items = items;
        this.deleteFiles = deleteFiles;
    }

    @Override
    public void run() {
        synchronized (presenter) {
            for (Object item : items) {
                if (item != null) {
                    ItemActionPresenter.deleteItem((DownloadItemModel) item, deleteFiles);
                }
            }
        }
        presenter.deliver(items);
    }
}
