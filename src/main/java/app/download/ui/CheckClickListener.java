/*
 * Copies a row checkbox's state into its download item on every tap: onClick reads isChecked,
 * stores it with setSelected, then lets DownloadListAdapter.updateCheckIcon redraw the icon from
 * the model.
 */
package app.download.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.model.DownloadItemModel;

public final class CheckClickListener implements View.OnClickListener {
    public final DownloadItemModel model;
    public final CheckBox checkBox;
    public final ImageView icon;
    public final DownloadListAdapter adapter;

    public CheckClickListener(DownloadListAdapter adapter, CheckBox checkBox, DownloadItemModel model, ImageView icon) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.model = model;
        this.icon = icon;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.adapter.getClass();
        // A CheckBox toggles itself before calling its click listener, so this already reads the
        // new state.
        boolean checked = this.checkBox.isChecked();
        DownloadItemModel model = this.model;
        model.setSelected(checked);
        DownloadListAdapter.updateCheckIcon(model, this.icon);
    }
}
