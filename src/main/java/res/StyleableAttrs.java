package res;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

/**
 * The attribute sets the custom views read from their layout attributes.
 */
public final class StyleableAttrs {
    /** HtmlTextView: 0 htmlText, 1 linkOpenType, 2 linkUnderline. */
    public static final int[] htmlAttrs = R.styleable.HtmlTextView;

    /** ExpandableTextView: 0 fade alpha, 1 duration, 2 toggle tint, 3 toggle mode, 4 show toggle,
     * 5 scrollable, 6 collapsed lines, 7 text appearance, 8 text colour, 9 text size. */
    public static final int[] expandableAttrs = R.styleable.ExpandableTextView;
}
