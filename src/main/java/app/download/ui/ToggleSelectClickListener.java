/*
 * Has three modes. Mode 0 toggles a DownloadModel in a DownloadListAdapter2. Mode 1 inverts a
 * CheckBox, writes the new state onto a DownloadUserModel and then notifies the user adapter's
 * selectListener. Any other value starts downloading a DownloadItemModel and refreshes its row
 * through TweetListAdapter.updateDownloadState.
 */
package app.download.ui;

import android.view.View;
import android.widget.CheckBox;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.android.model.LitepalSupportModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.download.DownloadManager;
import app.ui.handlers.ToolbarActionHandler;

/**
 * 切换选择点击事件
 */
public final class ToggleSelectClickListener implements View.OnClickListener {
  /**
   * Holds a CheckBox in modes 0 and 1 and a BaseViewHolder in the download mode.
   */
  public final Object checkBox;
  public final r1.e owner;
  public final LitepalSupportModel model;

  public final int mode;

  /**
   * This constructor always sets mode 1.
   */
  public ToggleSelectClickListener(DownloadUserAdapter downloadUserAdapter, CheckBox checkBox, DownloadUserModel downloadUserModel) {
    this.mode = 1;
    this.owner = downloadUserAdapter;
    this.checkBox = checkBox;
    this.model = downloadUserModel;
  }

  public ToggleSelectClickListener(
    r1.e baseQuickAdapter,
    LitepalSupportModel litepalSupportModel,
    Object obj,
    int i
  ) {
    this.mode = i;
    this.owner = baseQuickAdapter;
    this.model = litepalSupportModel;
    this.checkBox = obj;
  }

  @Override
  public final void onClick(final View view) {
    switch (this.mode) {
      case 0:
        ((DownloadListAdapter2) this.owner).toggleSelected((DownloadModel) this.model, (CheckBox) this.checkBox);
        return;
      case 1:
        DownloadUserAdapter downloadUserAdapter = (DownloadUserAdapter) this.owner;
        CheckBox checkBox = (CheckBox) this.checkBox;
        // The new state is the inverse of the box's current one: an unchecked box yields true,
        // which is stored on the model first and then set on the box.
        boolean selected = !checkBox.isChecked();
        ((DownloadUserModel) this.model).setSelected(selected);
        checkBox.setChecked(selected);
        ToolbarActionHandler toolbarActionHandler = downloadUserAdapter.selectListener;
        if (toolbarActionHandler != null) {
          toolbarActionHandler.onDismiss();
        }
        return;
      default:
        // The download starts through the shared DownloadManager instance before the row's state
        // is refreshed from the same model.
        DownloadManager.DownloadManagerHolder.INSTANCE.startDownload((DownloadItemModel) this.model);
        TweetListAdapter.updateDownloadState((DownloadItemModel) this.model, (BaseViewHolder) this.checkBox);
        return;
    }
  }
}
