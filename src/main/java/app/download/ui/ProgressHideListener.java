package app.download.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import image.ImageLoadListener;

/**
 * The progress bar is hidden once loading ends, whether the image loaded or failed.
 */
public final class ProgressHideListener implements ImageLoadListener<Drawable> {

    public final ProgressBar progressBar;

    public ProgressHideListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadFailed() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadSuccess(Drawable resource) {
        progressBar.setVisibility(View.GONE);
    }
}
