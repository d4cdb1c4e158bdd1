/*
 * Applies single-value home screen events to the fragment's UI: one kind edits the adapter's rows
 * and redraws them, the other turns on a switch in the loading dialog. Each branch returns quietly
 * when the adapter or dialog it needs is not built yet.
 */
package app.download.handler;

import android.view.View;
import android.widget.Switch;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;

import java.util.List;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

/**
 * Home screen events with a single value. Kind 1 (event 301, an item removed): the item leaves
 * its download's row. Kind 0 (event 602, auto download turned on): the switch in the status
 * content is set on.
 */
public final class ItemHandler implements s6.a_2 {
    public final Main_HomeFragment fragment;
    public final int kind;

    public ItemHandler(Main_HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        // Any kind other than 1 takes the switch branch, not only kind 0.
        if (kind == 1) {
            DownloadItemModel item = (DownloadItemModel) value;
            if (fragment._adapter == null || fragment._adapter.items == null) {
                return;
            }
            for (Object row : fragment._adapter.items) {
                DownloadModel model = (DownloadModel) row;
                List<DownloadItemModel> models = model.getDownloadItemModels();
                // Only a row whose downloadId equals the item's is edited, and the loop stops at
                // the first match, so later rows with the same id stay untouched.
                if (models != null && item.getDownloadId() != null && item.getDownloadId().equals(model.getDownloadId())) {
                    models.remove(item);
                    fragment._adapter.notifyDataSetChanged();
                    return;
                }
            }
            return;
        }
        if (fragment._loadingDialog == null || fragment._loadingDialog.rootLayout == null) {
            return;
        }
        // The switch is looked up in the second view of the dialog's root layout; a null view
        // there leaves nothing changed.
        View content = fragment._loadingDialog.rootLayout.views.get(1);
        Switch toggle = content != null ? (Switch) content.findViewById(R.id.checkbox) : null;
        if (toggle != null) {
            toggle.setChecked(true);
        }
    }
}
