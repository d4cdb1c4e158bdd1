/*
 * Routes a long press on a row to DownloadListAdapter2.onItemClick together with that row's view
 * holder.
 */
package app.download.ui;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 长按事件
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
  public final DownloadListAdapter2 handler;
  public final BaseViewHolder holder;

  public ItemLongClickListener(DownloadListAdapter2 downloadListAdapter2, BaseViewHolder baseViewHolder) {
    this.handler = downloadListAdapter2;
    this.holder = baseViewHolder;
  }

  @Override
  public final boolean onLongClick(final View view) {
    this.handler.onItemClick(view, this.holder);
    // Returning true consumes the long press, so no ordinary click is delivered after it.
    return true;
  }
}
