/*
 * Passes a long press to DownloadListAdapter2.onItemClick with the pressed view and the stored
 * holder, and returns true so the press counts as consumed.
 */
package app.download.ui;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class HistoryLongClickListener implements View.OnLongClickListener {
  public final BaseViewHolder holder;
  public final DownloadListAdapter2 presenter;

  public HistoryLongClickListener(DownloadListAdapter2 presenter, BaseViewHolder holder) {
    this.presenter = presenter;
    this.holder = holder;
  }
  
  @Override
  public final boolean onLongClick(View v) {
    presenter.onItemClick(v, holder);
    return true;
  }
}
