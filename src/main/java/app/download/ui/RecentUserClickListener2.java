/*
 * Opens the profile named by a DownloadUserModel's author user name, using the host activity of
 * the DownloadItemAdapter2 that built the listener.
 */
package app.download.ui;

import android.view.View;

import com.android.model.DownloadUserModel;

import app.download3.TwitterShareHelper;

/**
 * 用户点击事件
 */
public final class RecentUserClickListener2 implements View.OnClickListener {
  public final DownloadItemAdapter2 owner;
  public final DownloadUserModel user;

  public RecentUserClickListener2(DownloadItemAdapter2 downloadItemAdapter2, DownloadUserModel downloadUserModel) {
    this.owner = downloadItemAdapter2;
    this.user = downloadUserModel;
  }

  @Override
  public final void onClick(final View view) {
    DownloadUserModel downloadUserModel = this.user;
    // host is read at click time, so it must already be set on the adapter, as RecentAdapter does
    // before binding.
    TwitterShareHelper.openUserProfile(this.owner.host, downloadUserModel.getAutherUserName());
  }
}
