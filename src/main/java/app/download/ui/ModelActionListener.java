package app.download.ui;

import android.view.View;

import com.android.model.DownloadModel;

/**
 * A click on the author area of a post row: opens the author's profile in the site's app, as the
 * avatar does (ModelClickListener2 kind 1).
 */
public final class ModelActionListener implements View.OnClickListener {
    public final DownloadListAdapter2 adapter;
    public final DownloadModel model;

    public ModelActionListener(DownloadListAdapter2 adapter, DownloadModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        new ModelClickListener2(adapter, model, 1).onClick(v);
    }
}
