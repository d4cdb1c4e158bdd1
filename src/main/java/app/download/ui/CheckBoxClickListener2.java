/*
 * Forwards a click to DownloadListAdapter2.toggleSelected with the model and checkbox captured
 * when the listener was built, so each instance serves one row.
 */
package app.download.ui;

import android.view.View;
import android.widget.CheckBox;

import com.android.model.DownloadModel;

/**
 * 复选框点击事件
 */
public final class CheckBoxClickListener2 implements View.OnClickListener {
  public final DownloadListAdapter2 handler;
  public final DownloadModel model;
  public final CheckBox checkBox;

  public CheckBoxClickListener2(DownloadListAdapter2 downloadListAdapter2, DownloadModel downloadModel, CheckBox checkBox) {
    this.handler = downloadListAdapter2;
    this.model = downloadModel;
    this.checkBox = checkBox;
  }

  @Override
  public final void onClick(final View view) {
    // The clicked view is ignored; only the captured model and checkbox pair is passed on.
    this.handler.toggleSelected(this.model, this.checkBox);
  }
}
