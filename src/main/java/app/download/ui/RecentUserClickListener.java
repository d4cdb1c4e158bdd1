/*
 * Has two modes. Mode 0 toggles a DownloadModel's selection in a DownloadListAdapter2. Any other
 * mode opens the profile of a DownloadUserModel through a DownloadUserAdapter's
 * RecentUserActivity. The holder and user fields change type with the mode.
 */
package app.download.ui;

import android.view.View;
import android.widget.CheckBox;

import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.adapter.ItemAdapter;
import app.download3.TwitterShareHelper;
import app.util.IntentHelper;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserActivity;

/**
 * 用户点击事件
 */
public final class RecentUserClickListener implements View.OnClickListener {
  public final ItemAdapter owner;
  public final Object holder;
  public final Object user;

  /**
   * 0 expects a DownloadModel in holder and a CheckBox in user; other values expect a
   * BaseViewHolder in holder and a DownloadUserModel in user.
   */
  public final int mode;

  public RecentUserClickListener(
    ItemAdapter itemAdapter,
    Object obj,
    Object obj2,
    int i
  ) {
    this.mode = i;
    this.owner = itemAdapter;
    this.holder = obj;
    this.user = obj2;
  }

  @Override
  public final void onClick(final View view) {
    switch (this.mode) {
      case 0:
        ((DownloadListAdapter2) this.owner).toggleSelected((DownloadModel) this.holder, (CheckBox) this.user);
        return;
      default:
        DownloadUserAdapter downloadUserAdapter = (DownloadUserAdapter) this.owner;
        ((BaseViewHolder) this.holder).getLayoutPosition();
        DownloadUserModel downloadUserModel = (DownloadUserModel) this.user;
        // A null user, or an activity that is no longer alive, makes the click do nothing.
        if (downloadUserModel != null) {
          RecentUserActivity activity = downloadUserAdapter.activity;
          if (IntentHelper.isActivityAlive(activity)) {
            // The profile is looked up by the author user name stored on the model.
            TwitterShareHelper.openUserProfile(activity, downloadUserModel.getAutherUserName());
          }
        }
        return;
    }
  }
}
