/*
 * Handles the confirm button of a delete dialog for downloaded media items, with the action code
 * choosing the owner and payload types. Action 0 deletes one DownloadItemModel from a
 * TweetListAdapter, and every other code deletes an ArrayList of items for a
 * History_PhotoFragment. Each path dismisses the dialog first, flags the items as removed and
 * drops them from the DownloadManager singleton. It then refreshes the matching deleter on the
 * ItemActionPresenter and queues the delete task on the AppExecutors singleton, passing the
 * dialog's checked flag.
 */
package app.download.ui;

import android.view.View;

import app.executor.AppExecutors;
import app.download.DownloadManager;
import app.presenter.DeleteMultipleItemsTask;
import app.presenter.DeleteTask;
import app.presenter.ItemActionPresenter;
import app.ui.MessageDialog;
import app.ui.handlers.MultiResultHandler;

import com.android.model.DownloadItemModel;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PhotoFragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class DeleteConfirmListener implements View.OnClickListener {
  public final MessageDialog dialog;
  public final Object owner;
  public final Object payload;
  public final int action;
  
  public DeleteConfirmListener(Object owner, MessageDialog dialog, Object payload, int action) {
    this.action = action;
    this.owner = owner;
    this.dialog = dialog;
    this.payload = payload;
  }
  
  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0: {
        TweetListAdapter adapter = (TweetListAdapter) this.owner;
        MessageDialog dialog = this.dialog;
        // downloadItem is used without a null check, so action 0 needs a non-null payload.
        DownloadItemModel downloadItem = (DownloadItemModel) this.payload;
        adapter.getClass();
        dialog.dismiss();
        MultiResultHandler presenter = adapter.dispatcher;
        if (presenter != null) {
          boolean isChecked = dialog.checked;
          ItemActionPresenter itemPresenter = (ItemActionPresenter) presenter.wrapped;
          itemPresenter.getClass();
          DownloadManager downloadManager = DownloadManager.DownloadManagerHolder.INSTANCE;
          downloadManager.getClass();
          downloadItem.setRemove(true);
          downloadManager.removeItem(downloadItem);
          // itemDeleter is refreshed after the item is flagged and removed, and before DeleteTask
          // is queued.
          itemPresenter.itemDeleter.refresh();
          AppExecutors.AppExecutorsHolder.INSTANCE.execute(new DeleteTask(itemPresenter, downloadItem, isChecked));
        }
        break;
      }
      
      default: {

        History_PhotoFragment fragment = (History_PhotoFragment) this.owner;
        MessageDialog dialog = this.dialog;
        ArrayList arrayList = (ArrayList) this.payload;
        fragment.getClass();

        dialog.dismiss();
        // When pageRequester is absent, or the list is null or empty, only the dismissed dialog
        // remains.
        if (fragment.pageRequester != null && arrayList != null && arrayList.size() > 0) {
          MultiResultHandler requester = fragment.pageRequester;
          boolean isChecked = dialog.checked;
          ItemActionPresenter itemPresenter = (ItemActionPresenter) requester.wrapped;
          // Unlike action 0, this path refreshes multiItemDeleter before any item is flagged or
          // removed from the DownloadManager.
          itemPresenter.multiItemDeleter.refresh();
          DownloadManager downloadManager = DownloadManager.DownloadManagerHolder.INSTANCE;
          downloadManager.getClass();
          for (Iterator iterator = arrayList.iterator(); iterator.hasNext(); ) {
            DownloadItemModel download = (DownloadItemModel)iterator.next();
            if (download != null) {
              download.setRemove(true);
              downloadManager.removeItem(download);
            }
          }
          AppExecutors.AppExecutorsHolder.INSTANCE.execute(new DeleteMultipleItemsTask(itemPresenter, arrayList, isChecked));

        }
        break;
      }
    }
  }
}
