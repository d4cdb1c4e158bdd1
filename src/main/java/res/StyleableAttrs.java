package res;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

/**
 * The attribute sets the custom views read from their layout attributes.
 */
public final class StyleableAttrs {
    /** HtmlTextView: 0 htmlText, 1 linkOpenType, 2 linkUnderline. */
    public static final int[] htmlAttrs = R.styleable.HtmlTextView;
}
