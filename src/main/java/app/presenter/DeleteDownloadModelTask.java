package app.presenter;

import com.android.model.DownloadModel;

/**
 * Deletes one post with its items, and their files when the dialog's box was checked, in the
 * background; then tells the presenter's listener with the post.
 */
public final class DeleteDownloadModelTask implements Runnable {
    public final ItemActionPresenter presenter;
    public final DownloadModel model;
    public final boolean deleteFiles;

    public DeleteDownloadModelTask(ItemActionPresenter presenter, DownloadModel model, boolean deleteFiles) {
        this.presenter = presenter;
        this.model = model;
        this.deleteFiles = deleteFiles;
    }

    @Override
    public void run() {
        synchronized (presenter) {
            ItemActionPresenter.deleteModel(model, deleteFiles);
        }
        presenter.deliver(model);
    }
}
