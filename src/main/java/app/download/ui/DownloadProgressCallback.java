/*
 * Applies download progress to a tweet list row, but only while ViewUtils.isBound reports that the
 * progress bar and the holder still belong together. The item's state is chosen from the callback
 * arguments, and then TweetListAdapter.updateDownloadState redraws the row.
 */
package app.download.ui;

import android.widget.ProgressBar;

import app.progress.ProgressCallback;
import views.ViewUtils;

import com.android.model.DownloadItemModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class DownloadProgressCallback implements ProgressCallback {
  public final DownloadItemModel item;
  
  public final BaseViewHolder holder;
  public final ProgressBar progressBar;
  public final TweetListAdapter presenter;

  public DownloadProgressCallback(TweetListAdapter presenter, ProgressBar progressBar, BaseViewHolder holder, DownloadItemModel item) {
    this.presenter = presenter;
    this.progressBar = progressBar;
    this.holder = holder;
    this.item = item;
  }
  
  @Override
  public final void onProgress(int precent, boolean complete) {
    presenter.getClass();
    ProgressBar progress = progressBar;
    BaseViewHolder holder = this.holder;

    if (ViewUtils.isBound(progress, holder)) {
      DownloadItemModel item = this.item;

      // complete takes priority over precent; for example, onProgress(40, true) sets state 5
      // without storing 40.
      if (complete) {
        item.setDownloadState(5);
        TweetListAdapter.updateDownloadState(item, holder);
      } else if ((precent > 0) && (precent < 100)) {
        item.setPrecent(precent);
        if (item.getDownloadState() != -1) {
          TweetListAdapter.updateDownloadState(item, holder);
        } else {
          item.setDownloadState(2);
          TweetListAdapter.updateDownloadState(item, holder);
        }
      } else if (!item.isRemove()) {
        item.setDownloadState(3);
        TweetListAdapter.updateDownloadState(item, holder);
      } else {
        item.setDownloadState(5);
        TweetListAdapter.updateDownloadState(item, holder);
      }
    }
  }
}
