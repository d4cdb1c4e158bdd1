package app.download.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides a photo page's loading bar once Glide has loaded the picture or given up on it.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final ProgressBar loadingBar;

    public ImageLoadListener(ProgressBar loadingBar) {
        this.loadingBar = loadingBar;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
        return false;
    }
}
