package app.presenter;

import com.android.model.DownloadItemModel;

/**
 * Deletes one item's row, and its file when the dialog's box was checked, in the background;
 * then tells the presenter's listener with the item.
 */
public final class DeleteTask implements Runnable {
    public final ItemActionPresenter presenter;
    public final DownloadItemModel item;
    public final boolean deleteFile;

    public DeleteTask(ItemActionPresenter presenter, DownloadItemModel item, boolean deleteFile) {
        this.presenter = presenter;
        this.item = item;
        this.deleteFile = deleteFile;
    }

    @Override
    public void run() {
        synchronized (presenter) {
            ItemActionPresenter.deleteItem(item, deleteFile);
        }
        presenter.deliver(item);
    }
}
