/*
 * Has two behaviours picked by mode, and the same three fields change type with it. Mode 0 toggles
 * selection of a DownloadModel in a DownloadListAdapter2. Other modes open a DownloadItemModel's
 * detail page in a DownloadAdapter and rebind its state on the captured holder.
 */
package app.download.ui;

import android.view.View;
import android.widget.CheckBox;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.LitepalSupportModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 点击事件
 */
public final class DownloadClickListener2 implements View.OnClickListener {
  public final r1.e owner;
  public final LitepalSupportModel item;
  public final Object holder;
  /**
   * 0 means holder is a CheckBox and item a DownloadModel; other values mean holder is a
   * BaseViewHolder and item a DownloadItemModel, so a mismatch fails with a ClassCastException on
   * click.
   */
  public final int mode;

  public DownloadClickListener2(
    r1.e baseQuickAdapter,
    LitepalSupportModel litepalSupportModel,
    Object obj,
    int i
  ) {
    this.mode = i;
    this.owner = baseQuickAdapter;
    this.item = litepalSupportModel;
    this.holder = obj;
  }

  @Override
  public final void onClick(final View view) {
    switch (this.mode) {
      case 0:
        ((DownloadListAdapter2) this.owner).toggleSelected((DownloadModel) this.item, (CheckBox) this.holder);
        return;
      default:
        ((DownloadAdapter) this.owner).openDetailPage((DownloadItemModel) this.item, true);
        ((DownloadAdapter) this.owner).bindDownloadState((DownloadItemModel) this.item, (BaseViewHolder) this.holder);
        return;
    }
  }
}
