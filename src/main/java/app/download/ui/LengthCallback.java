/*
 * Shows a length that has finished loading on its row: if ViewUtils.isHolderValid still accepts
 * the anchor view and holder, the text view is made visible and filled, and the string is stored
 * on the model with setLengthStr, which bindSizeInfo checks before starting another read.
 */
package app.download.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import views.ViewUtils;

import app.callback.DurationCallback;

import com.android.model.DownloadItemModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class LengthCallback implements DurationCallback {
    public final ImageView anchorView;
    public final BaseViewHolder holder;
    public final TextView lengthText;
    public final DownloadItemModel model;

    public LengthCallback(ImageView anchorView, BaseViewHolder holder, TextView lengthText, DownloadItemModel model) {
        this.anchorView = anchorView;
        this.holder = holder;
        this.lengthText = lengthText;
        this.model = model;
    }

    @Override // listener.DurationCallback
    public final void onLengthLoaded(String lengthStr) {
        ImageView view = this.anchorView;
        BaseViewHolder holder = this.holder;
        // When the check fails, the length is neither shown nor stored, so a later bind reads it
        // again.
        if (ViewUtils.isHolderValid(view, holder)) {
            TextView lengthText = this.lengthText;
            lengthText.setVisibility(View.VISIBLE);
            lengthText.setText(lengthStr);
            this.model.setLengthStr(lengthStr);
        }
    }
}
