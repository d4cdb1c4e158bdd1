/*
 * Has three modes over shared fields. Mode 0 toggles a DownloadModel in a DownloadListAdapter2.
 * Mode 1 copies a checkbox's state onto a DownloadUserModel and notifies the user adapter's
 * selectListener. Any other value continues a download through DownloadManager and dismisses a
 * MessageDialog held in the checkBox field.
 */
package app.download.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.android.model.LitepalSupportModel;

import app.download.DownloadManager;
import app.ui.MessageDialog;
import app.ui.handlers.ToolbarActionHandler;

/**
 * 选择点击事件
 */
public final class SelectVideoClickListener implements View.OnClickListener {
  /**
   * Typed as KeyEvent.Callback because it must hold either a CheckBox or a MessageDialog, and both
   * views and dialogs implement that interface.
   */
  public final KeyEvent.Callback checkBox;
  public final Object owner;
  public final LitepalSupportModel model;

  public final int mode;

  /**
   * This constructor always sets mode 1.
   */
  public SelectVideoClickListener(DownloadUserAdapter downloadUserAdapter, CheckBox checkBox, DownloadUserModel downloadUserModel) {
    this.mode = 1;
    this.owner = downloadUserAdapter;
    this.checkBox = checkBox;
    this.model = downloadUserModel;
  }

  @Override
  public final void onClick(final View view) {
    switch (this.mode) {
      case 0:
        ((DownloadListAdapter2) this.owner).toggleSelected((DownloadModel) this.model, (CheckBox) this.checkBox);
        return;
      case 1:
        DownloadUserAdapter downloadUserAdapter = (DownloadUserAdapter) this.owner;
        ((DownloadUserModel) this.model).setSelected(((CheckBox) this.checkBox).isChecked());
        ToolbarActionHandler toolbarActionHandler = downloadUserAdapter.selectListener;
        if (toolbarActionHandler != null) {
          // onDismiss is the hook the user adapter's selection listener receives after each
          // selection change.
          toolbarActionHandler.onDismiss();
        }
        return;
      default:
        ((DownloadManager) this.owner).continueDownload((DownloadModel) this.model, false);
        ((MessageDialog) this.checkBox).dismiss();
        return;
    }
  }

  public SelectVideoClickListener(
    Object obj,
    DownloadModel downloadModel,
    KeyEvent.Callback callback,
    int i
  ) {
    this.mode = i;
    this.owner = obj;
    this.model = downloadModel;
    this.checkBox = callback;
  }
}
