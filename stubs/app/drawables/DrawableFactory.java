// Stand-in for a minified library internal (XPopup's drawable helper) that app.tasks2.UiTaskRunnable's
// merged kind 3 builds an input line's backgrounds with: only the called member.
package app.drawables;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class DrawableFactory {
    private DrawableFactory() {
    }

    /** A one-pixel-high drawable of the given width in one colour. */
    public static BitmapDrawable createBitmapDrawable(int width, int color, Context context) {
        Bitmap bitmap = Bitmap.createBitmap(width, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
