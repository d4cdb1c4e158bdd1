// Stand-in for a minified library internal (a font loader and its callback) that
// app.download.ui.ShowItemsTask's merged last branch delivers a typeface to: only the called member.
package font;

import android.graphics.Typeface;

public class FontLoader {
    public interface TypefaceCallback {
        void onTypefaceLoaded(Typeface typeface);
    }
}
