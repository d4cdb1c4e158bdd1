package imaging;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Cuts an avatar to a circle (Glide's CircleCrop). Every caller builds it with kind 0.
 */
public final class ImageTransform extends CircleCrop {
    public final int kind;

    public ImageTransform(int kind) {
        this.kind = kind;
    }
}
