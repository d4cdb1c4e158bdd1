// Stand-in for XPopup's com.lxj.xpopup.core.AttachPopupView (library not served): a popup placed next
// to a view.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

/**
 * A popup whose content sits just below popupInfo.atView (or above it when there is no room
 * below), its right edge on the anchor's right edge when the anchor is in the right half of the
 * screen, else its left edge on the anchor's left edge, kept inside the screen. Without an anchor
 * the content is centred.
 */
public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View anchor = popupInfo != null ? popupInfo.atView : null;
        if (anchor == null || !anchor.isAttachedToWindow()) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        View content = getPopupContentView();
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int width = right - left;
        int height = bottom - top;
        int[] self = new int[2];
        int[] at = new int[2];
        getLocationOnScreen(self);
        anchor.getLocationOnScreen(at);
        int anchorLeft = at[0] - self[0];
        int anchorTop = at[1] - self[1];
        int anchorRight = anchorLeft + anchor.getWidth();
        int anchorBottom = anchorTop + anchor.getHeight();

        int x;
        if (popupInfo.isCenterHorizontal) {
            x = (anchorLeft + anchorRight) / 2 - w / 2;
        } else if ((anchorLeft + anchorRight) / 2 > width / 2) {
            x = anchorRight - w;
        } else {
            x = anchorLeft;
        }
        x = Math.max(0, Math.min(x, width - w));
        int y = anchorBottom;
        if (y + h > height && anchorTop - h >= 0) {
            y = anchorTop - h;
        }
        y = Math.max(0, Math.min(y, height - h));
        content.layout(x, y, x + w, y + h);
    }
}
