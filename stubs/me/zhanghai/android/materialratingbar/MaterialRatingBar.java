// Stand-in for MaterialRatingBar (me.zhanghai.android.materialratingbar; the library is not served):
// the rating dialog's star bar, here the platform RatingBar.
package me.zhanghai.android.materialratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** A star rating bar; rating, change listener and step come from RatingBar. */
public class MaterialRatingBar extends RatingBar {
    public MaterialRatingBar(Context context) {
        super(context);
    }

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
