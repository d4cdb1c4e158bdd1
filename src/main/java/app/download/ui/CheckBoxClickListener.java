/*
 * Handles a tap on a selection checkbox for one of two row kinds: a download item row owned by
 * DownloadItemAdapter, or a post row owned by DownloadListAdapter2. The constructor used decides
 * the path, since only the second one sets postAdapter. In both paths the model takes the box's
 * current checked state and the owning adapter's selection callback fires. That callback lets
 * listeners react to the change, such as recounting the selection.
 */
package app.download.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.model.DownloadItemModel;

import app.ads.DismissCallback;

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
        this.postAdapter = null;
        this.post = null;
    }

    /** The post rows' checkbox (DownloadListAdapter2); kind is always 0. */
    public final DownloadListAdapter2 postAdapter;
    public final com.android.model.DownloadModel post;

    public CheckBoxClickListener(DownloadListAdapter2 postAdapter, CheckBox checkBox, com.android.model.DownloadModel post, int kind) {
        this.adapter = null;
        this.icon = null;
        this.model = null;
        this.checkBox = checkBox;
        this.postAdapter = postAdapter;
        this.post = post;
    }

    @Override
    public final void onClick(View v) {
        // postAdapter is non-null only for the post-row constructor, so it alone picks this
        // branch; the item-row constructor leaves it null.
        if (postAdapter != null) {
            // A post row: the post takes the box's new state and the selection count follows.
            post.setSelected(checkBox.isChecked());
            if (postAdapter.selectionListener != null) {
                postAdapter.selectionListener.onDismiss();
            }
            return;
        }

        DownloadItemAdapter adapter = this.adapter;
        // A CheckBox toggles itself before its click listener runs, so isChecked here already
        // reads the new state.
        boolean checked = this.checkBox.isChecked();
        DownloadItemModel model = this.model;
        model.setSelected(checked);
        // The icon is refreshed after setSelected, from the just-updated model.
        DownloadItemAdapter.updateCheckedIcon(model, this.icon);
        DismissCallback selectListener = adapter.selectListener;
        if (selectListener != null) {
            selectListener.onDismiss();
        }
    }
}
