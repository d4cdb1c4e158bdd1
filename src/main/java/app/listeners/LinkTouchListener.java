/*
 * Maps a touch on the wrapped ExpandableTextView's content TextView to the character under the
 * finger. When a ClickableSpan covers that character, the touch is consumed, and the span fires on
 * release.
 */
package app.listeners;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vallavik.core.common.view.other.ExpandableTextView;

// Sends touches on a link inside the text to its ClickableSpan.
public final class LinkTouchListener implements View.OnTouchListener {
    public final ExpandableTextView textView;

    public LinkTouchListener(ExpandableTextView expandableTextView) {
        this.textView = expandableTextView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TextView contentView = textView.contentView;
        CharSequence text = contentView.getText();
        // Plain, non-Spanned text cannot hold spans, so such touches are never consumed.
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            int action = motionEvent.getAction();
            // Only DOWN and UP are checked. DOWN is consumed over a link so that the following UP
            // reaches this listener, and UP performs the click; moves and other actions return
            // false.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // Padding is removed and scroll is added to turn view coordinates into layout
                // coordinates. For example, touch x 50 with 16 px start padding and no scroll
                // gives layout x 34.
                int x = (((int) motionEvent.getX()) - contentView.getTotalPaddingStart()) + contentView.getScrollX();
                int y = ((int) motionEvent.getY()) - contentView.getTotalPaddingTop();
                Layout layout = contentView.getLayout();
                int offsetForHorizontal = layout.getOffsetForHorizontal(
                        layout.getLineForVertical(contentView.getScrollY() + y), x);
                // Start and end are the same offset, so only spans covering that one character
                // match; if several overlap, the first in the array is used.
                ClickableSpan[] clickableSpanArr = spanned.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
                if (clickableSpanArr.length != 0) {
                    ClickableSpan clickableSpan = clickableSpanArr[0];
                    if (action == MotionEvent.ACTION_UP) {
                        clickableSpan.onClick(contentView);
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
