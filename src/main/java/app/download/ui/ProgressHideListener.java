/*
 * Glide request listener that hides a progress bar once an image load ends, whether the load fails
 * or succeeds.
 */
package app.download.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ProgressHideListener implements RequestListener<Drawable> {

    public final ProgressBar progressBar;

    public ProgressHideListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        // Returning false leaves Glide to apply its usual failure handling, such as showing an
        // error placeholder on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        // Returning false lets Glide still set the loaded drawable on the target.
        return false;
    }
}
