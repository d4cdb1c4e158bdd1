/*
 * Renders HTML into a TextView and swaps every URLSpan in the displayed text for a LinkSpan that
 * carries this view's linkFlag, linkOpenType and context. The styled constructor reads the initial
 * text, link flag and open type, then setHtml parses the markup, sets it and calls processLinks,
 * which rebuilds the text in a SpannableStringBuilder through replaceUrlSpans. onTouchEvent maps
 * each touch to a character offset and fires the first ClickableSpan there itself. Link settings
 * are copied into spans when the spans are made, so they must be set before the text is.
 */
package com.vallavik.core.common.html;

import app.measurement.ValueProvider;
import app.web.util.LinkOpenType;
import app.web.util.PlaceholderImageGetter;
import app.web.util.WebContentUtils;
import link.LinkSpan;
import res.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class HtmlTextView extends AppCompatTextView {

    /**
     * Copied into each LinkSpan when it is created; changing it later leaves the spans already in
     * the text unchanged.
     */
    public boolean linkFlag = false;
    public LinkOpenType linkOpenType = LinkOpenType.AUTO;

    public HtmlTextView(Context context) {
        this(context, null);
    }

    public void setTextContent(CharSequence content) {
        this.setText(content);
        try {
            processLinks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offsets are read from content while spans are written to builder, so builder must be a copy
     * of content with the same character positions.
     */
    public final void replaceUrlSpans(Spanned content, URLSpan[] urlSpans, SpannableStringBuilder builder) {
        for (URLSpan span : urlSpans) {
            builder.removeSpan(span);
            String url = span.getURL();
            LinkSpan linkSpan = new LinkSpan(url);
            linkSpan.openType = LinkOpenType.AUTO;
            linkSpan.context = getContext();
            linkSpan.linkFlag = linkFlag;
            if (linkOpenType != null) {
                linkSpan.openType = linkOpenType;
            }
            int start = content.getSpanStart(span);
            int end = content.getSpanEnd(span);
            builder.setSpan(linkSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    public final void processLinks() {
        try {
            CharSequence text = getText();

            // Text without spans is left untouched, and no movement method is set for it.
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;

                this.setMovementMethod(LinkMovementMethod.getInstance());

                URLSpan[] urlSpans = spanned.getSpans(0, text.length(), URLSpan.class);
                SpannableStringBuilder builder = new SpannableStringBuilder(text);

                replaceUrlSpans(spanned, urlSpans, builder);

                setText(builder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();

        if (!(text instanceof Spanned)) {
            return super.onTouchEvent(event);
        }

        Spanned spanned = (Spanned) text;

        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Touch points are moved into layout coordinates by subtracting the total padding and
            // adding the scroll; for example, x 120 with 16 px left padding and no scroll gives
            // 104.
            int x = (int) event.getX() - getTotalPaddingLeft();
            int y = (int) event.getY() - getTotalPaddingTop();

            x += getScrollX();
            y += getScrollY();

            Layout layout = getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range returns every ClickableSpan that covers that offset; when
            // several overlap, only the first is used.
            ClickableSpan[] spans = spanned.getSpans(off, off, ClickableSpan.class);
            if (spans.length != 0) {
                ClickableSpan span = spans[0];
                if (action == MotionEvent.ACTION_UP) {
                    span.onClick(this);
                }
                // Both DOWN and UP over a span return true without calling super, so the
                // TextView's own handling never sees these events.
                return true;
            }
        }

        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.htmlAttrs);
        //取得属性值
        String text = a.getString(0);
        linkFlag = a.getBoolean(2, false);
        // The value indexes values(), so it must be a valid LinkOpenType ordinal; the default is
        // the ordinal of AUTO.
        int flag = a.getInt(1, linkOpenType.ordinal());

        a.recycle();
        // Assigned before setHtml so that the spans it creates pick up the configured type.
        linkOpenType = LinkOpenType.values()[flag];
        if (!ValueProvider.isBlank(text)) {
            setHtml(text);
        }

    }

    /**
     * Falls back to showing the raw string when parsing throws or returns null.
     */
    public void setHtml(String htmlContent) {
        CharSequence content = htmlContent;
        try {
            Spanned spanned = Html.fromHtml(htmlContent, new PlaceholderImageGetter(), null);
            if (spanned != null) {
                content = WebContentUtils.replaceUrlSpansWithImages(spanned);
            }
        } catch (Exception e) {
            // fall back to the raw text
        }
        try {
            setText(content);
            processLinks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLinkOpenType(LinkOpenType openType) {
        this.linkOpenType = openType;
    }

    @Override
    public void setOnLongClickListener(@Nullable final OnLongClickListener l) {
        super.setOnLongClickListener(l);
    }

}
