/*
 * Handles popup-menu selections and a confirm result for several owners. In mode 0 the owner is a
 * DownloadListAdapter2, and each item's text resource id selects an action on the captured
 * DownloadModel: copy, download, share, open, permission request or a confirmation dialog. Other
 * modes treat the owner as a DownloadItemAdapter2 and support a smaller set of these.
 * onConfirmResult instead treats the owner as a LinkHandler and the model as a URL string.
 */
package app.download.ui;

import androidx.fragment.app.FragmentActivity;

import com.android.model.DownloadModel;
import com.vallavik.core.common.base.popupmenu.NewAttachListPopupView;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;

import app.callback.DownloadResultCallback;
import common.ToastUtils;
import app.download.permission.PermissionDownloadActivity;
import app.download3.TwitterShareHelper;
import app.link.LinkHandler;
import app.ui.MessageDialog;
import app.ui.handlers.LoginCallbackHandler;
import app.util.Clipboard;
import app.util.IntentHelper;

/**
 * 菜单项选择事件
 */
public final class MenuItemListener implements NewAttachListPopupView.OnItemSelectListener, DownloadResultCallback {
  public final Object owner;
  public final Object model;

  /**
   * Only onItemSelected consults it; onConfirmResult always casts the owner to LinkHandler
   * regardless of mode.
   */
  public final int mode;

  public MenuItemListener(
    int i,
    Object obj,
    Object obj2
  ) {
    this.mode = i;
    this.owner = obj;
    this.model = obj2;
  }

  @Override
  public void onItemSelected(final NewAttachListPopupView.MenuItem2 menuItem2) {
    switch (this.mode) {
      case 0:
        // Items are told apart by their text resource id, so each case must match the id the popup
        // was built with.
        int i = menuItem2.textRes;
        FragmentActivity fragmentActivity = ((DownloadListAdapter2) this.owner).activity;
        DownloadModel downloadModel = (DownloadModel) this.model;
        switch (i) {

          case 2131755131:
            // The toast is shown before the URL is copied to the clipboard.
            ToastUtils.show(2131755132);
            Clipboard.copyToClipboard(downloadModel.getUrl());
            return;

          case 2131755288:
            // A null model, or an activity that is not a PermissionDownloadActivity, makes this
            // item do nothing.
            if (downloadModel != null) {
              String url = downloadModel.getUrl();
              if (fragmentActivity instanceof PermissionDownloadActivity) {
                ((PermissionDownloadActivity) fragmentActivity).downloadFile(url);
              }
            }
            return;

          case 2131755130:
            downloadModel.copyAll();
            return;

          case 2131755133:
            downloadModel.copyTag();
            return;

          case 2131755330:
            TwitterShareHelper.shareAllItems(fragmentActivity, downloadModel);
            return;

          case 2131755296:
            TwitterShareHelper.shareDownloadModel(fragmentActivity, downloadModel);
            return;

          case 2131755382:
            TwitterShareHelper.openTwitterUrl(fragmentActivity, downloadModel.getUrl());
            return;

          case 2131755154:
            // The permission request runs only when the activity is alive and is a MainActivity;
            // LoginCallbackHandler receives that activity and the model for the follow-up.
            if (IntentHelper.isActivityAlive(fragmentActivity) && fragmentActivity instanceof MainActivity) {
              PermissionDownloadActivity mainActivity = (MainActivity) fragmentActivity;
              mainActivity.requestStoragePermission(new LoginCallbackHandler(mainActivity, downloadModel));
            }
            return;

          case 2131755143:
            // A finished activity gets no dialog.
            if (!IntentHelper.isActivityAlive(fragmentActivity)) {
              return;
            }
            MessageDialog messageDialog = new MessageDialog(fragmentActivity);
            messageDialog.setTitle(2131755144);
            messageDialog.showFooter();
            // The negative button carries the real action through ActionClickListener mode 0 with
            // the adapter, dialog and model; the positive button uses the system cancel label and
            // only a DialogDismissListener.
            messageDialog.setNegativeButton(2131755143, new ActionClickListener((DownloadListAdapter2) this.owner, messageDialog, downloadModel, 0));
            messageDialog.setPositiveButton(android.R.string.cancel, new DialogDismissListener(messageDialog, 0));
            messageDialog.show();
            return;

          default:
            return;
        }
      default:
        // Uses the same ids as mode 0 but handles only copy URL, copy tag, copy all, download and
        // open; share, permission and confirmation ids simply return.
        int j = menuItem2.textRes;
        FragmentActivity fragmentActivity2 = ((DownloadItemAdapter2) this.owner).host;
        DownloadModel downloadModel2 = (DownloadModel) this.model;
        // Written as nested ifs: every id other than the copy-URL one is tested inside this block,
        // and only that id falls through to the toast and clipboard copy at the end.
        if (j != 2131755131) {
          if (j == 2131755133) {
            downloadModel2.copyTag();
            return;
          }
          if (j == 2131755130) {
            downloadModel2.copyAll();
            return;
          }
          if (j != 2131755288) {
            if (j == 2131755382) {
              TwitterShareHelper.openTwitterUrl(fragmentActivity2, downloadModel2.getUrl());
              return;
            }
            return;
          }
          if (downloadModel2 != null) {
            String url2 = downloadModel2.getUrl();
            if (fragmentActivity2 instanceof PermissionDownloadActivity) {
              ((PermissionDownloadActivity) fragmentActivity2).downloadFile(url2);
            }
          }
          return;
        }

        ToastUtils.show(2131755132);

        Clipboard.copyToClipboard(downloadModel2.getUrl());
    }
  }

  @Override
  public void onConfirmResult(boolean confirmed) {
    LinkHandler linkHandler = (LinkHandler) this.owner;
    // The URL is handled with false only when the result is not confirmed; a confirmed result does
    // nothing here.
    if (!confirmed) {
      linkHandler.handleUrl((String) this.model, false);
    }
  }
}
