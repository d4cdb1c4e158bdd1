package app.download.ui;

import android.widget.CheckBox;

import com.android.model.DownloadModel;

import app.adapter.OnItemClickListener;

/**
 * In select mode, a tap on any item of a post's grid selects or unselects the whole post.
 */
public final class ToggleCheckListener implements OnItemClickListener {
    public final DownloadListAdapter2 adapter;
    public final DownloadModel model;
    public final CheckBox checkBox;

    public ToggleCheckListener(DownloadListAdapter2 adapter, DownloadModel model, CheckBox checkBox) {
        this.adapter = adapter;
        this.model = model;
        this.checkBox = checkBox;
    }

    @Override
    public final void onItemClick(int position) {
        adapter.toggleSelected(model, checkBox);
    }
}
