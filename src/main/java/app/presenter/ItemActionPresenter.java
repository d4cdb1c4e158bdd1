package app.presenter;

import app.callback.ResultCallback;
import app.util.ResourceHelper;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;

import events.DownloadEventReporter;

import org.litepal.LitePal;

import java.io.File;
import java.util.List;

/**
 * Presenter of the item actions of a list screen (deleting posts or items, deleting users and
 * login users). The screen sets one listener, under whichever of the names callback, handler,
 * itemCallback, listCallback or loadingListener it uses: onStart when an action begins, onSuccess
 * with what the action handled. The names view, textFragment, helper and the four deleters are
 * the same presenter seen from the screen and from the background tasks.
 */
public final class ItemActionPresenter {
    public ResultCallback callback;
    public ResultCallback handler;
    public ResultCallback itemCallback;
    public ResultCallback listCallback;
    public ResultCallback loadingListener;

    public final ActionView view = new ActionView(this);
    public final ActionView textFragment = view;
    public final ActionView helper = view;
    public final ActionView itemDeleter = view;
    public final ActionView modelDeleter = view;
    public final ActionView multiItemDeleter = view;
    public final ActionView multiModelDeleter = view;

    /** The listener the screen set, whichever name it used; null when none is set. */
    public final ResultCallback listener() {
        if (callback != null) {
            return callback;
        }
        if (handler != null) {
            return handler;
        }
        if (itemCallback != null) {
            return itemCallback;
        }
        if (listCallback != null) {
            return listCallback;
        }
        return loadingListener;
    }

    /** Tells the listener, on the main thread, that the action is done. */
    public final void deliver(Object result) {
        ResourceHelper.AppContextHolder.INSTANCE.post(() -> {
            ResultCallback listener = listener();
            if (listener != null) {
                listener.onSuccess(result);
            }
        });
    }

    /**
     * Deletes an item's row, and its file when deleteFile is set, then reports event 301. A post
     * left without items is deleted too (event 201 for the home list, 300 for the history list).
     */
    public static void deleteItem(DownloadItemModel item, boolean deleteFile) {
        if (item == null) {
            return;
        }
        try {
            LitePal.deleteAll(DownloadItemModel.class, "downloadObjectId=?", item.getDownloadObjectId());
            if (deleteFile) {
                deleteFile(item.getSaveFilePath());
            }
            DownloadEventReporter.report(301, item);
            String downloadId = item.getDownloadId();
            if (downloadId != null && LitePal.where("downloadId=?", downloadId).count(DownloadItemModel.class) == 0) {
                DownloadModel model = LitePal.where("downloadId=?", downloadId).findFirst(DownloadModel.class);
                LitePal.deleteAll(DownloadModel.class, "downloadId=?", downloadId);
                if (model != null) {
                    model.setRemove(true);
                    DownloadEventReporter.report(201, model);
                    DownloadEventReporter.report(300, model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a post with all of its items (and their files when deleteFiles is set): event 301 for
     * each item (the Videos and Photos tabs), then 201 and 300.
     */
    public static void deleteModel(DownloadModel model, boolean deleteFiles) {
        if (model == null) {
            return;
        }
        try {
            List<DownloadItemModel> items = LitePal.where("downloadId=?", model.getDownloadId()).find(DownloadItemModel.class);
            for (DownloadItemModel item : items) {
                if (deleteFiles) {
                    deleteFile(item.getSaveFilePath());
                }
            }
            LitePal.deleteAll(DownloadItemModel.class, "downloadId=?", model.getDownloadId());
            LitePal.deleteAll(DownloadModel.class, "downloadId=?", model.getDownloadId());
            for (DownloadItemModel item : items) {
                DownloadEventReporter.report(301, item);
            }
            model.setRemove(true);
            DownloadEventReporter.report(201, model);
            DownloadEventReporter.report(300, model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.isFile() && !file.delete()) {
            file.deleteOnExit();
        }
    }

    /** The presenter as the screen and the background tasks call it. */
    public static final class ActionView {
        public final ItemActionPresenter presenter;

        public ActionView(ItemActionPresenter presenter) {
            this.presenter = presenter;
        }

        /** An action begins: the listener shows its progress. */
        public final void showLoading() {
            ResultCallback listener = presenter.listener();
            if (listener != null) {
                listener.onStart();
            }
        }

        public final void refresh() {
            showLoading();
        }

        /** The action is done with these items. */
        public final void showItems(List items) {
            ResultCallback listener = presenter.listener();
            if (listener != null) {
                listener.onSuccess(items);
            }
        }

        public final void updateItems(List items) {
            showItems(items);
        }

        public final void onItemsLoaded(List items) {
            showItems(items);
        }

        /** The action is done with this post. */
        public final void process(DownloadModel model) {
            ResultCallback listener = presenter.listener();
            if (listener != null) {
                listener.onSuccess(model);
            }
        }
    }
}
