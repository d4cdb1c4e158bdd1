/*
 * Updates a row's selection controls once ViewUtils.isHolderValid accepts the check icon and
 * holder. A true argument shows the check icon, hides the checkbox and clears the item's selected
 * flag. False hides the icon and shows the checkbox, checked from the item's flag. Either way
 * DownloadListAdapter.updateCheckIcon then redraws the select icon from the model.
 */
package app.download.ui;

import android.widget.CheckBox;
import android.widget.ImageView;

import views.ViewUtils;

import app.callback.DownloadResultCallback;

import com.android.model.DownloadItemModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class SelectionListener implements DownloadResultCallback {
    public final ImageView checkIcon;
    public final BaseViewHolder holder;
    public final ImageView selectIcon;
    public final CheckBox checkBox;
    public final DownloadItemModel model;
    public final DownloadListAdapter adapter;

    public SelectionListener(DownloadListAdapter adapter, ImageView checkIcon, BaseViewHolder holder, CheckBox checkBox, DownloadItemModel model, ImageView selectIcon) {
        this.adapter = adapter;
        this.checkIcon = checkIcon;
        this.holder = holder;
        this.checkBox = checkBox;
        this.model = model;
        this.selectIcon = selectIcon;
    }

    @Override // listener.DownloadResultCallback
    public final void onSelectChanged(boolean selected) {
        this.adapter.getClass();
        ImageView checkIcon = this.checkIcon;
        // A failed check leaves every view and the model unchanged.
        if (ViewUtils.isHolderValid(checkIcon, this.holder)) {
            CheckBox checkBox = this.checkBox;
            DownloadItemModel model = this.model;
            ImageView selectIcon = this.selectIcon;
            if (selected) {
                checkIcon.setVisibility(0);
                checkBox.setVisibility(8);
                // Because the flag is cleared here, a later false call shows the box unchecked
                // unless the item was selected again in between.
                model.setSelected(false);
                DownloadListAdapter.updateCheckIcon(model, selectIcon);
            } else {
                checkIcon.setVisibility(8);
                checkBox.setVisibility(0);
                checkBox.setChecked(model.isSelected());
                DownloadListAdapter.updateCheckIcon(model, selectIcon);
            }
        }
    }
}
