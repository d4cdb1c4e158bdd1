/*
 * Receives a loaded video duration, shows it in a row's duration view, and caches it on the model
 * with setLengthStr. Later binds can then show the cached text without another load.
 */
package app.download.ui;

import android.view.View;
import android.widget.TextView;

import com.android.model.DownloadItemModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.callback.DurationCallback;
import views.ViewUtils;

public final class VideoDurationListener implements DurationCallback {
        public final Object adapter;
        public final TextView durationView;
        public final BaseViewHolder holder;
        public final DownloadItemModel model;

        public VideoDurationListener(Object adapter, TextView durationView, BaseViewHolder holder, DownloadItemModel model) {
            this.adapter = adapter;
            this.durationView = durationView;
            this.holder = holder;
            this.model = model;
        }

        @Override
        public final void onDurationLoaded(String duration) {

            // A duration of exactly 00:00 is ignored, and the view keeps whatever it showed
            // before.
            if (!duration.equals("00:00")) {
                TextView view = this.durationView;
                // The model is updated only together with the view, so when the check fails the
                // cache also stays unset.
                if (ViewUtils.isValidView(view, holder)) {
                    view.setVisibility(View.VISIBLE);
                    view.setText(duration);
                    model.setLengthStr(duration);
                }
            }
        }
    }
