/*
 * Shows text in a TextView whose @ and # words become clickable spans, and collapses it to
 * collapsedMaxLines with an animated toggle. initAttributes reads the settings and hides the
 * layout; onFinishInflate builds the TextView (inside a ScrollView when scrollable) and the toggle
 * button; setText builds the spans, resets state and requests layout. The next onMeasure measures
 * with and without the line limit to record fullHeight, collapsedHeight and overflowing, and
 * toggleExpansion animates the layout height between them through ExpandAnimation. setText
 * displays nothing while contentView is null, so it must follow onFinishInflate.
 */
package com.vallavik.core.common.view.other;

import app.listeners.ActionClickListener;
import app.listeners.DialogActionListener;
import app.listeners.LinkTouchListener;
import app.listeners.MultiActionClickListener;
import app.listeners.NavigationClickListener;
import app.measurement.ValueProvider;
import res.StyleableAttrs;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpandableTextView extends RelativeLayout {
    public int textColor;
    public int textSize;
    /**
     * Set by setText and cleared by the first onMeasure that follows, which is the only pass that
     * recomputes the heights; later size changes reuse the stored values.
     */
    public boolean needsRemeasure;
    /**
     * Alpha of the content when an animation starts; ExpandAnimation ramps it up to 1.
     */
    public float fadeAlpha;
    public int collapsedHeight;
    public int fullHeight;
    public int toggleMode;
    public String rawText;
    public int toggleTintColor;
    public boolean scrollable;
    /**
     * Reset to true by setText and by the remeasure pass; toggleExpansion animates to
     * collapsedHeight when it is true and to the full height when it is false, and the listener
     * receives its negation.
     */
    public boolean expanded = true;
    public OnUserOrTagClickListener userOrTagClickListener;
    public OnExpandStateChangeListener expandStateListener;
    public TextView contentView;
    public ImageButton toggleButton;
    /**
     * True when the layout without a line limit has more lines than collapsedMaxLines; the toggle
     * button is shown only then.
     */
    public boolean overflowing = false;

    public int animationDuration;
    /**
     * The initial 4 is replaced in initAttributes by the styled attribute, whose default is 8.
     */
    public int collapsedMaxLines = 4;
    public boolean showToggle;
    public int textAppearance;
    /**
     * Matches the first run of @, #, word characters and dots; because the run may be empty, text
     * that starts with any other character yields an empty match.
     */
    public static final Pattern TAG_PATTERN = Pattern.compile("([@#\\w.]*)");

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public ExpandableTextView(final Context context) {
        this(context, null);
    }

    public static String extractTag(String tag) {
        try {
            Matcher matcher = TAG_PATTERN.matcher(tag);
            if (matcher.find()) {
                tag = matcher.group(0);
                if (!ValueProvider.isBlank(tag)) {
                    int dotIndex = tag.lastIndexOf(".");
                    if (tag.length() == dotIndex + 1) {
                        tag = tag.substring(0, tag.length() - 1);
                    }
                    dotIndex = tag.indexOf(".");
                    dotIndex += 1;
                    // After the increment, a value of 2 means the first dot sits at index 1,
                    // directly after the @ or #.
                    if (dotIndex == 2) {
                        tag = tag.substring(0, dotIndex - 1) + tag.substring(dotIndex);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tag;
    }

    public final void initAttributes(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.expandableAttrs);

        // Defaults are 8 lines, 300 ms, alpha 0.7, mode 1, text size 13 sp, and both toggle and
        // scrolling off.
        collapsedMaxLines = a.getInt(6, 8);
        animationDuration = a.getInt(1, 300);

        fadeAlpha = a.getFloat(0, 0.7f);
        toggleMode = a.getInt(3, 1);
        textColor = a.getColor(8, getResources().getColor(2131034188));
        toggleTintColor = a.getColor(2, getResources().getColor(2131034182));
        textSize = a.getInt(9, 13);
        textAppearance = a.getResourceId(7, 2131820888);
        showToggle = a.getBoolean(4, false);
        scrollable = a.getBoolean(5, false);
        a.recycle();

        // Stays hidden until setText receives non-blank text.
        setVisibility(GONE);
    }

    /**
     * Builds the children in code; the text, or the ScrollView around it, is placed START_OF the
     * toggle button's id. The click listeners set here are replaced on each setText.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        contentView = new TextView(getContext());
        contentView.setId(2131296410);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setGravity(Gravity.START);
        contentView.setTextAppearance(getContext(), textAppearance);
        contentView.setTextColor(textColor);
        contentView.setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        if (scrollable) {
            ScrollView scrollView = new ScrollView(getContext());
            scrollView.setId(2131296411);
            scrollView.setVerticalScrollBarEnabled(false);
            final RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            scrollParams.addRule(RelativeLayout.START_OF, 2131296757);
            final RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            scrollView.addView(contentView, textParams);
            addView(scrollView, scrollParams);
        } else {
            final RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.START_OF, 2131296757);
            addView(contentView, textParams);
        }

        toggleButton = new ImageButton(getContext());
        toggleButton.setId(2131296757);
        toggleButton.setVisibility(GONE);
        toggleButton.setImageTintList(ColorStateList.valueOf(toggleTintColor));
        toggleButton.setBackgroundResource(0);
        final RelativeLayout.LayoutParams toggleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        toggleParams.addRule(ALIGN_PARENT_END);
        toggleParams.addRule(CENTER_IN_PARENT);
        addView(toggleButton, toggleParams);
        toggleButton.setOnClickListener(new ActionClickListener(this, 0));
        contentView.setOnClickListener(new DialogActionListener(0, this));
    }

    /**
     * The button is visible only when showToggle is on and the text overflows; toggleMode 2 swaps
     * which icon goes with each state.
     */
    public final void updateToggleIcon() {
        if (!showToggle || !overflowing) {
            if (toggleButton != null) {
                toggleButton.setVisibility(GONE);
            }
            return;
        }
        if (toggleButton != null) {
            toggleButton.setVisibility(VISIBLE);
            if (toggleMode == 2) {
                toggleButton.setImageResource(expanded ? 2131165420 : 2131165433);
            } else {
                toggleButton.setImageResource(expanded ? 2131165433 : 2131165420);
            }
        }
    }

    /**
     * When both heights are equal the state is not flipped, but an animation to the chosen height
     * still runs.
     */
    public final void toggleExpansion() {
        if (collapsedHeight != fullHeight) {
            expanded = !expanded;
        }
        Animation animation;
        if (expanded) {
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            // Grows by the hidden text height: with a height of 200, contentView at 180 and
            // fullHeight 400, the target is 200 + 400 − 180 = 420.
            animation = new ExpandAnimation(this, getHeight(), getHeight() + fullHeight - contentView.getHeight());
        }
        updateToggleIcon();
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                contentView.setAlpha(fadeAlpha);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                if (expandStateListener != null) {
                    expandStateListener.onExpandStateChanged(!expanded);
                }
            }
        });
        // Any running animation is cancelled, and the new one starts from the current height.
        clearAnimation();
        startAnimation(animation);
    }

    /**
     * The displayed text differs from rawText: a space is inserted before each @ and #, so tags
     * glued to a word become separate words.
     */
    public void setText(@Nullable final String text) {
        rawText = text;
        needsRemeasure = true;
        expanded = true;
        if (contentView != null) {
            if (!ValueProvider.isBlank(rawText)) { //autolink for # and @
                SpannableStringBuilder spanned;
                String tmpText = rawText;
                try {
                    tmpText = tmpText.replace("@", " @");
                    tmpText = tmpText.replace("#", " #");
                    spanned = new SpannableStringBuilder(tmpText);

                    // Newlines become spaces only in the copy that is split; both are one
                    // character, so word offsets still match the spanned text.
                    tmpText = tmpText.replace("\n", " ");
                    String[] tagWords = tmpText.split(" ");
                    // Running offset of the current word in the spaced text. Each word adds its
                    // length plus one for the separator, and empty words from double spaces still
                    // add one. Example: "hi@bob" becomes "hi @bob", so "@bob" spans 3 to 7.
                    int tmpCounts = 0;
                    for (String str : tagWords) {
                        if (str.startsWith("@")) {
                            int start = str.indexOf("@") + tmpCounts;
                            int end = start + str.length();
                            String word = str.toLowerCase();
                            // @ words are lower-cased and trimmed by extractTag; # words instead
                            // lose the listed punctuation and whitespace characters.
                            word = ExpandableTextView.extractTag(word);
                            spanned.setSpan(new TagSpan(this, word, false),
                                    start, end,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        if (str.startsWith("#")) {
                            int start = str.indexOf("#") + tmpCounts;
                            int end = start + str.length();
                            String word = str.toLowerCase().replaceAll("[\\)\\(\\}\\{\\]\\[\\$\\^\\?\\*\\+\\|><）（】.【`~!&=':;,/！￥…—’‘；：”“。，、？\\s\\u2063]", "");
                            spanned.setSpan(new TagSpan(this, word, true),
                                    start, end,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        tmpCounts += str.length() + 1;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // On failure the spaced text is shown without tag spans.
                    spanned = new SpannableStringBuilder(tmpText);
                }

                contentView.setText(spanned);
            }
            // Blank text hides the layout but leaves the previous text in contentView.
            setVisibility(ValueProvider.isBlank(rawText) ? GONE : VISIBLE);
            clearAnimation();
            // Undoes the fixed height left by an earlier animation; the layout must already have
            // layout params.
            getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (contentView != null) {
                contentView.setOnClickListener(new MultiActionClickListener(0, this));
            }
            if (toggleButton != null) {
                toggleButton.setOnClickListener(new NavigationClickListener(0, this));
            }
            requestLayout();
            contentView.setOnTouchListener(new LinkTouchListener(this));
        }
    }

    /**
     * Runs the extra measuring passes only after setText and only while the layout is visible.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (needsRemeasure && getVisibility() != View.GONE) {
            needsRemeasure = false;
            overflowing = false;
            // The first pass, without a line limit, gives the true line count used for
            // overflowing.
            contentView.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Capture full-length height
            if (contentView.getLineCount() > collapsedMaxLines) {
                overflowing = true;
            }
            updateToggleIcon();

            // Measured again because the toggle's visibility may have changed the space left for
            // the text.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The full height is the top of the line after the last one, plus the compound
            // paddings.
            fullHeight = (contentView.getLayout().getLineTop(contentView.getLineCount()) + contentView.getCompoundPaddingTop() + contentView.getCompoundPaddingBottom());
            contentView.setMaxLines(collapsedMaxLines);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The collapsed height is the limited measured height plus the padding of contentView
            // and of this layout.
            collapsedHeight = contentView.getMeasuredHeight() + contentView.getPaddingTop() + contentView.getPaddingBottom() + getPaddingTop() + getPaddingBottom();

            //reverted once triggered(setMaxLines)
            expanded = true;
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Returns the height measured with no line limit; it is 0 until the first measure after
     * setText.
     */
    public int getTextHeightWithMaxLines() {
        return fullHeight;
    }

    public int getCollapsedHeight() {
        return collapsedHeight;
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        expandStateListener = listener;
    }

    public void setOnUserOrTagClickListener(OnUserOrTagClickListener listener) {
        userOrTagClickListener = listener;
    }

    public TextView getTextView() {
        return contentView;
    }

    /**
     * Returns the spaced display text rather than rawText, or "" before onFinishInflate.
     */
    public CharSequence getText() {
        if (contentView == null) {
            return "";
        }
        return contentView.getText();
    }

    public interface OnExpandStateChangeListener {
        /**
         * @param isExpanded The new expand state.
         */
        void onExpandStateChanged(boolean isExpanded);
    }

    public interface OnUserOrTagClickListener {
        void onUserOrTagClick(String text, boolean isTag);
    }

    public static final class TagSpan extends ClickableSpan {

        /**
         * Holds the layout weakly; a click does nothing once the layout is collected or when no
         * listener is set.
         */
        public final WeakReference<ExpandableTextView> viewRef;
        /**
         * setText passes false for @ spans and true for # spans.
         */
        public final boolean isUserTag;
        public final String tag;

        public TagSpan(ExpandableTextView view, final String tag, final boolean isUserTag) {
            this.tag = tag;
            this.isUserTag = isUserTag;
            viewRef = new WeakReference<>(view);
        }

        @Override
        public final void onClick(View widget) {
            ExpandableTextView expandText = viewRef.get();
            if (expandText == null || expandText.userOrTagClickListener == null) {
                return;
            }
            if (!ValueProvider.isBlank(tag)) {
                if (tag.length() <= 1) {
                    return;
                }
                // The listener gets the tag without its first character, so "#sun" gives "sun"; a
                // tag of a single character is ignored.
                String newTag = tag.substring(1);
                expandText.userOrTagClickListener.onUserOrTagClick(newTag, isUserTag);
            }
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    public static final class ExpandAnimation extends Animation {
        public final int startHeight;
        public final int endHeight;
        public final WeakReference<ExpandableTextView> viewRef;

        public ExpandAnimation(ExpandableTextView view, int startHeight, int endHeight) {
            viewRef = new WeakReference<>(view);
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            ExpandableTextView textView = viewRef.get();
            if (textView == null) {
                return;
            }
            // If the view has already been collected, the animation keeps its default duration.
            setDuration(textView.animationDuration);
        }

        @Override
        public final void applyTransformation(float interpolatedTime, Transformation t) {
            ExpandableTextView textView = viewRef.get();
            if (textView == null) {
                return;
            }
            // The height is interpolated linearly between the two ends: from 200 to 420 at time
            // 0.5 it is 310. Both the text's max height and the layout height follow this value.
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            textView.contentView.setMaxHeight(newHeight);
            // Alpha ramps from fadeAlpha to 1, for example from 0.7 to 0.85 at time 0.5; this step
            // is skipped when fadeAlpha is exactly 1.
            if (Float.compare(textView.fadeAlpha, 1f) != 0) {
                textView.contentView.setAlpha(textView.fadeAlpha + (1 - textView.fadeAlpha) * interpolatedTime);
            }
            textView.getLayoutParams().height = newHeight;
            textView.requestLayout();
        }

        @Override
        public final boolean willChangeBounds() {
            return true;
        }
    }
}
