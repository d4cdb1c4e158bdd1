/*
 * Toggles a download item's selection on a tap. It inverts the checkbox's current state and writes
 * the result to the model, the check icon and the checkbox. Then it fires the adapter's
 * selectListener.
 */
package app.download.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.model.DownloadItemModel;

import app.ads.DismissCallback;

public final class ItemCheckClickListener implements View.OnClickListener {
    public final DownloadItemAdapter adapter;
    public final CheckBox checkBox;
    public final DownloadItemModel model;
    public final ImageView icon;

    public ItemCheckClickListener(DownloadItemAdapter adapter, CheckBox checkBox, DownloadItemModel model, ImageView icon) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.model = model;
        this.icon = icon;
    }

    @Override
    public final void onClick(View v) {

        DownloadItemAdapter adapter = this.adapter;
        // The new state is the inverse of the box's current state, so an unchecked box gives true.
        // setChecked below writes that state back so box and model agree.
        boolean checked = !checkBox.isChecked();
        model.setSelected(checked);
        DownloadItemAdapter.updateCheckedIcon(model, icon);
        checkBox.setChecked(checked);
        DismissCallback selectListener = adapter.selectListener;
        if (selectListener != null) {
            selectListener.onDismiss();
        }
    }
}
