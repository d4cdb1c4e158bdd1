/*
 * Serves two unrelated roles that share the subject and payload fields, whose types depend on the
 * role. As an Interceptor, subject is a trace section name and payload a Registration, and the
 * call goes to the registration's delegate inside an android.os.Trace section. As a Toolbar menu
 * listener, subject is a TweetListAdapter and payload is the DownloadItemModel the menu was opened
 * for. The selected item id then picks one action: open the tweet, share, download, confirm
 * deletion, copy text or download through the activity. Both methods cast the fields without
 * checks, so an instance only works in the role matching what it was built with.
 */
package app.download.ui;

import android.os.Trace;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.component.Chain;
import app.component.Interceptor;
import app.component.Registration;
import app.download.permission.PermissionDownloadActivity;
import app.download3.TwitterShareHelper;
import common.ToastUtils;
import app.ui.CheckToggleListener;
import app.ui.MessageDialog;
import app.util.Clipboard;
import app.util.IntentHelper;

import com.android.model.DownloadItemModel;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

public final class DownloadMenuItemClickListener implements Toolbar.OnMenuItemClickListener, Interceptor {

  public final Object subject;
  public final Object payload;
  
  public DownloadMenuItemClickListener(Object subject, Object payload) {
    this.subject = subject;
    this.payload = payload;
  }
  
  @Override
  public Object intercept(Chain chain) {
    String str = (String)subject;
    Registration registration = (Registration) payload;
    try {
      Trace.beginSection(str);
      return registration.delegate.intercept(chain);
    } finally {
      Trace.endSection();
    }
  }
  
  @Override
  public boolean onMenuItemClick(MenuItem item) {
    TweetListAdapter adapter = (TweetListAdapter) subject;
    adapter.getClass();
    if (item != null) {
      int itemId = item.getItemId();
      DownloadItemModel downloadItem = (DownloadItemModel) payload;
      PermissionDownloadActivity activity = adapter.activity;
      
      if (itemId == R.id.menu_view) {
        TwitterShareHelper.openTwitterUrl(activity, downloadItem.getUrl());
      } else {
        if (item.getItemId() == R.id.menu_share) {
          TwitterShareHelper.shareSingleItem(activity, downloadItem);
        } else if (item.getItemId() == R.id.menu_share_native) {
          TwitterShareHelper.shareVideoItem(activity, downloadItem);
        } else if (item.getItemId() == R.id.menu_download) {
          adapter.startDownload(downloadItem);
        } else if (item.getItemId() == R.id.menu_delete){
          if (IntentHelper.isActivityAlive(activity)) {
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setTitle(R.string.delete_twitter_post_media_title);
            dialog.showFooter();
            // Yes is wired to the negative button and triggers DeleteConfirmListener with action
            // 0, while cancel sits on the positive button.
            dialog.setNegativeButton(R.string.yes, new DeleteConfirmListener(adapter, dialog, downloadItem, 0));
            dialog.setPositiveButton(android.R.string.cancel, new CheckToggleListener(dialog, 1));
            dialog.show();
          }
        } else {
          if (item.getItemId() == R.id.menu_copy_link) {
            ToastUtils.showToast(R.string.copy_to_clipboard);
            Clipboard.copyToClipboard(downloadItem.getUrl());
          } else if (item.getItemId() ==  R.id.menu_copy_all) {  
            downloadItem.copyAll();
          } else if (item.getItemId() == R.id.menu_copy_tags) {
            downloadItem.copyTag();
          } else if (item.getItemId() == R.id.menu_download_browser) {
            String url =  downloadItem.getUrl();
            if (activity != null) {
              activity.downloadFile(url);
            }
          }
        }
      }
    }
    // Returns true for every item, including a null item and unknown ids, so the click is always
    // reported as handled.
    return true;
  }
}
