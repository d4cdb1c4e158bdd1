package transition;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * The transition of the app's image requests: the loaded picture fades in over the placeholder
 * (Glide's cross-fade).
 */
public final class ImageOptions {

    private ImageOptions() {
    }

    public static DrawableTransitionOptions defaultOptions() {
        return DrawableTransitionOptions.withCrossFade();
    }

    public static DrawableTransitionOptions defaults() {
        return defaultOptions();
    }

    public static DrawableTransitionOptions create() {
        return defaultOptions();
    }
}
