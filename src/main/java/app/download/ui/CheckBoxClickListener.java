package app.download.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.model.DownloadItemModel;

import app.download.permission.DismissCallback;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final DownloadItemAdapter adapter;
    public final CheckBox checkBox;
    public final DownloadItemModel model;
    public final ImageView icon;

    public CheckBoxClickListener(DownloadItemAdapter adapter, CheckBox checkBox, DownloadItemModel model, ImageView icon) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.model = model;
        this.icon = icon;
    }

    @Override
    public final void onClick(View v) {

        DownloadItemAdapter adapter = this.adapter;
        // Reads the state after the CheckBox has toggled itself on click, so no inversion is
        // needed. ItemCheckClickListener, by contrast, inverts.
        boolean checked = this.checkBox.isChecked();
        DownloadItemModel model = this.model;
        model.setSelected(checked);
        DownloadItemAdapter.updateCheckedIcon(model, this.icon);
        DismissCallback selectListener = adapter.selectListener;
        if (selectListener != null) {
            selectListener.onDismiss();
        }
    }
}
