/*
 * Serves two dialog actions, chosen by mode. Mode 0 shares a download model using a
 * DownloadItemAdapter2 host. Any other mode downloads a URL through the owning activity and then
 * dismisses TwitterShareHelper.currentDialog.
 */
package app.download.ui;

import android.app.Activity;
import android.view.View;

import com.android.model.DownloadModel;

import app.download.permission.PermissionDownloadActivity;
import app.download3.TwitterShareHelper;

/**
 * 对话框事件
 */
public final class DialogActionClickListener implements View.OnClickListener {
  public final Object owner;
  public final Object model;

  /**
   * Decides the branch and how owner and model are cast: 0 expects a DownloadItemAdapter2 and a
   * DownloadModel, any other value an Activity and a String URL.
   */
  public final int mode;

  public DialogActionClickListener(
    int i,
    Object obj,
    Object obj2
  ) {
    this.mode = i;
    this.owner = obj;
    this.model = obj2;
  }

  @Override
  public final void onClick(final View view) {
    switch (this.mode) {
      case 0:
        TwitterShareHelper.shareDownloadModel(((DownloadItemAdapter2) this.owner).host, (DownloadModel) this.model);
        return;
      default:
        Activity activity = (Activity) this.owner;
        // If the owner is not a PermissionDownloadActivity the download is skipped, but the dialog
        // is still dismissed.
        if (activity instanceof PermissionDownloadActivity) {
          ((PermissionDownloadActivity) activity).downloadFile((String) this.model);
        }
        TwitterShareHelper.currentDialog.dismiss();
        return;
    }
  }
}
