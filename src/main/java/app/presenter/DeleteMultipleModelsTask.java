package app.presenter;

import com.android.model.DownloadModel;

import java.util.ArrayList;

/**
 * Deletes several posts with their items, and their files when the dialog's box was checked, in
 * the background; null entries are skipped. Then tells the presenter's listener with the list.
 */
public final class DeleteMultipleModelsTask implements Runnable {
    public final ItemActionPresenter presenter;
    public final ArrayList models;
    public final boolean deleteFiles;

    public DeleteMultipleModelsTask(ItemActionPresenter presenter, ArrayList models, boolean deleteFiles) {
        this.presenter = presenter;
        this.models = models;
        this.deleteFiles = deleteFiles;
    }

    @Override
    public void run() {
        synchronized (presenter) {
            for (Object model : models) {
                if (model != null) {
                    ItemActionPresenter.deleteModel((DownloadModel) model, deleteFiles);
                }
            }
        }
        presenter.deliver(models);
    }
}
