package bitmap;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * The first transformation of the thumbnail and avatar requests: crops the picture to fill the
 * view (Glide's centre crop), before the corners are rounded or the picture is cut to a circle.
 */
public final class CornerOptions extends CenterCrop {
}
