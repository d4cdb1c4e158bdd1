/*
 * Dispatches a click to one of three handlers chosen by the action code fixed at construction. The
 * three Object fields are cast to types that depend on that code, so whoever creates the listener
 * must pass a matching set. Action 0 removes one DownloadModel after its confirm dialog, action 1
 * moves the selection in a LoginUserAdapter list, and any other code removes a list of
 * DownloadModels for a History_PostFragment. Both removal paths follow the same steps. They
 * dismiss the dialog, flag each non-null model and item as removed, and take each item out of the
 * DownloadManager singleton. They then refresh a deleter on the ItemActionPresenter and queue the
 * final delete task on the AppExecutors singleton, passing the dialog's checked flag.
 */
package app.download.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.executor.AppExecutors;
import app.download.DownloadManager;
import app.presenter.DeleteDownloadModelTask;
import app.presenter.DeleteMultipleModelsTask;
import app.presenter.ItemActionPresenter;
import app.ui.MessageDialog;
import app.ui.handlers.MultiResultHandler;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.LoginUserModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PostFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
  public final Object owner;
  public final Object subject;
  public final Object payload;
  public final int action;

  public ActionClickListener(Object owner, Object subject, Object payload, int action) {
    this.action = action;
    this.owner = owner;
    this.subject = subject;
    this.payload = payload;
  }
  
  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0: {
        DownloadListAdapter2 adapter = (DownloadListAdapter2) this.owner;
        MessageDialog dialog = (MessageDialog) this.subject;
        DownloadModel downloadModel = (DownloadModel) this.payload;
        adapter.getClass();
        // The dialog is dismissed before the presenter check, so it closes even when there is no
        // presenter and nothing gets deleted.
        dialog.dismiss();
        MultiResultHandler presenter = adapter.presenter;
        if (presenter != null) {
          // The checked flag is read from the already dismissed dialog and passed unchanged to
          // DeleteDownloadModelTask.
          boolean isChecked = dialog.checked;
          ItemActionPresenter itemPresenter = (ItemActionPresenter) presenter.wrapped;
          itemPresenter.getClass();
          DownloadManager downloadManager = DownloadManager.DownloadManagerHolder.INSTANCE;
          downloadManager.getClass();
          // A null model skips the flagging but still reaches refresh() and the task, which then
          // receives the null model.
          if (downloadModel != null) {
            downloadModel.setRemove(true);
            List<DownloadItemModel> list = downloadModel.getDownloadItemModels();
            if (list != null) {
              for (DownloadItemModel item : list) {
                if (item != null) {
                  item.setRemove(true);
                  downloadManager.removeItem(item);
                }
              }
            }
          }
          // refresh() is called synchronously here, before DeleteDownloadModelTask is queued on
          // the executor, so it runs after the flags are set but before the background delete.
          itemPresenter.modelDeleter.refresh();
          AppExecutors.AppExecutorsHolder.INSTANCE.execute(new DeleteDownloadModelTask(itemPresenter, downloadModel, isChecked));
        }
        break;
      }

      case 1: {
        LoginUserAdapter adapter = (LoginUserAdapter) this.owner;
        adapter.getClass();
        BaseViewHolder holder = (BaseViewHolder) this.subject;
        int viewPosition = holder.getLayoutPosition();
        // Clicking the row that is already selected does nothing.
        if (viewPosition != adapter.selectedPosition) {
          int viewAdapterPos = adapter.selectedPosition;
          // NO_POSITION (-1) maps to 0, so with no earlier selection row 0 is treated as the
          // previous one. For example, with -1 stored and row 3 clicked, row 3 is selected, item 0
          // is unselected and refreshed, and 3 is stored at the end.
          int selectedPosition = viewAdapterPos == RecyclerView.NO_POSITION ? 0 : viewAdapterPos;
          adapter.selectedPosition = selectedPosition; 
          LoginUserModel clickedUser = (LoginUserModel) this.payload;
          clickedUser.setSelected(true);
          adapter.notifyItemChanged(holder.getLayoutPosition());
          LoginUserModel previouslySelectedUser = (LoginUserModel) adapter.getItem(selectedPosition);
          // The viewPosition check keeps the clicked user selected when it sits at the fallback
          // row. For example, with -1 stored and row 0 clicked, the previous user is the clicked
          // one, so it is not unselected.
          if ((previouslySelectedUser != null) && (viewPosition != selectedPosition)) {
            previouslySelectedUser.setSelected(false);             
            adapter.notifyItemChanged(adapter.selectedPosition);
          }
          
          // previouslySelectedUser may be null here; the task gets both the old and the new user.
          AppExecutors.AppExecutorsHolder.INSTANCE.execute(new SelectUserTask(adapter, previouslySelectedUser, clickedUser));
          // The clicked position is stored last, after the old position has been used for
          // unselecting.
          adapter.selectedPosition = holder.getLayoutPosition();
        }
        break;
      }

      // Every action code other than 0 and 1 takes this branch.
      default: {
        History_PostFragment fragment = (History_PostFragment) this.owner;
        MessageDialog dialog = (MessageDialog) this.subject;
        ArrayList localArrayList = (ArrayList) this.payload;
        fragment.getClass();
        dialog.dismiss();
        // When the fragment has no listController, or the list is null or empty, the dismiss is
        // the only effect.
        if (fragment.listController != null && localArrayList != null && localArrayList.size() > 0) {
          MultiResultHandler handler = fragment.listController;
          boolean isChecked = dialog.checked;
          ItemActionPresenter itemPresenter = (ItemActionPresenter) handler.wrapped;
          itemPresenter.getClass();
          DownloadManager downloadManager = DownloadManager.DownloadManagerHolder.INSTANCE;
          downloadManager.getClass();
          // Null models and null items are skipped. Every other item is flagged and removed from
          // the DownloadManager before the refresh below.
          Iterator iterator = localArrayList.iterator();
          while (iterator.hasNext()) {
            DownloadModel model = (DownloadModel)iterator.next();
            if (model != null) {
              model.setRemove(true);
              List<DownloadItemModel> list = model.getDownloadItemModels();
              if (list != null) {
                Iterator iterator2 = list.iterator();
                while (iterator2.hasNext()) {
                  DownloadItemModel item = (DownloadItemModel)iterator2.next();
                  if (item != null) {
                    item.setRemove(true);
                    downloadManager.removeItem(item);
                  }
                }
              }
            }
          }

          // This path refreshes multiModelDeleter rather than modelDeleter, and the whole list
          // goes to DeleteMultipleModelsTask.
          itemPresenter.multiModelDeleter.refresh();
          AppExecutors.AppExecutorsHolder.INSTANCE.execute(new DeleteMultipleModelsTask(itemPresenter, localArrayList, isChecked));
        }
      }
    }
  }
}
