/*
 * Abstract activity that owns a top bar and a bottom bar which slide in and out vertically, plus a
 * message row, a primary-action row and a secondary-action row inside them. onInit finds the
 * views, stores the status bar height as barOffset, parks both bars that far off screen and builds
 * a SlidingBarController. The controller holds the activity weakly, fills the rows and runs paired
 * 200 ms ValueAnimators whose update listeners write translationY. The isShown and isAnimating
 * fields guard repeated calls, and subclasses get callbacks for slide state, bar state and refresh
 * clicks.
 */
package app.download.permission;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import common.DisplayHelper;
import app.util.ResourceHelper;
import app.listeners.NavigationClickListener;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

public abstract class SlidingBarActivity extends BaseMainActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Either bar may be null when the layout lacks it; showBars and hideBars then return without
     * animating.
     */
    public View topBar;
    public View bottomBar;
    public TextView topTitle;
    public RelativeLayout topContainer;
    public ImageView topIcon;
    public RelativeLayout ctaContainer;
    public TextView ctaText;
    public ImageView ctaIcon;
    public RelativeLayout secondaryContainer;
    public TextView secondaryText;
    public ImageView secondaryIcon;
    public ImageView refreshButton;
    public TextView statusText;
    public ImageView menuButton;
    /**
     * Slide distance in pixels, taken from the status bar height in onInit; hidden bars sit at
     * -barOffset (top) and +barOffset (bottom), and shown bars sit at 0.
     */
    public int barOffset;
    public SlidingBarController controller;
    /**
     * Volatile, so a read through the controller on another thread sees the latest write; hideBars
     * resets it to false before it notifies onBarStateChanged.
     */
    public volatile boolean isAnimating = false;
    /**
     * True from showBars until hideBars; each checks it first, so a second show or a second hide
     * in a row does nothing.
     */
    public volatile boolean isShown = false;

    /**
     * Reveals the bottom bar and the top message row, titled with R.string.message. Any resource
     * argument of -1 is skipped: iconColorRes colours the title text, statusBarTitleRes gives the
     * row background drawable, and flag is a colour-state-list resource that tints the icon. For
     * example, showMessageBar(-1, -1, -1, l) keeps the default title colour, background and icon
     * tint, and only wires l as the row's click listener.
     */
    public final void showMessageBar(int flag, int iconColorRes, int statusBarTitleRes, View.OnClickListener view){
        if (this.bottomBar != null) {
            int visibility = this.bottomBar.getVisibility();
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                this.bottomBar.setVisibility(View.VISIBLE);
            }
        }

        if (this.topContainer != null) {
            topContainer.setVisibility(View.VISIBLE);
        }
        if (this.topTitle != null) {
            topTitle.setText(R.string.message);
            if (iconColorRes != -1) {
                int color = ResourceHelper.InstanceHolder.instance.getColor(iconColorRes);
                topTitle.setTextColor(color);
            }
        }
        if (this.topContainer != null && statusBarTitleRes != -1) {
            Drawable iconColor = ResourceHelper.InstanceHolder.instance.getDrawable(statusBarTitleRes);
            this.topContainer.setBackground(iconColor);
        }
        if (this.topIcon != null) {
            ResourceHelper resourceHelper = ResourceHelper.InstanceHolder.instance;
            // The icon drawable is reset here every time, even when flag is -1 and no tint is
            // applied.
            Drawable iconDrawable = resourceHelper.getDrawable(R.drawable.en_plush_top_bar_icon_level_fg);
            topIcon.setImageDrawable(iconDrawable);
            if (flag != -1) {
                // Resolve the tint through the helper's context; no context means no tint.
                Context context = resourceHelper.getContext();
                Resources resources;
                ColorStateList iconTint;
                if (context != null && (resources = context.getResources()) != null) {
                    iconTint = resources.getColorStateList(flag, context.getTheme());
                } else {
                    iconTint = null;
                }
                topIcon.setImageTintList(iconTint);
            }
        }
        if (this.topContainer != null) {
            this.topContainer.setOnClickListener(view);
        }
    }
    /**
     * Builds the controller on first use if onInit has not yet created one.
     */
    public final SlidingBarController getController(){
        if (this.controller == null) {
            controller = new SlidingBarController(this);
        }
        return this.controller;
    }

    @Override
    public final void onInit(Bundle savedInstanceState) {
        // The BaseMainActivity onInit runs first, so its ad checks happen before any view is
        // bound.
        super.onInit(savedInstanceState);
        topBar = findViewById(R.id.top_bar);
        bottomBar = findViewById(R.id.bottom_bar);
        topContainer = findViewById(R.id.top_container);
        topTitle = findViewById(R.id.top_title);
        topIcon = findViewById(R.id.top_icon);
        ctaContainer = findViewById(R.id.cta_container);
        ctaText = findViewById(R.id.cta_text);
        ctaIcon = findViewById(R.id.cta_icon);
        secondaryContainer = findViewById(R.id.secondary_container);
        secondaryText = findViewById(R.id.secondary_text);
        secondaryIcon = findViewById(R.id.secondary_icon);
        refreshButton = findViewById(R.id.refreshButton);
        statusText = findViewById(R.id.status_text);
        menuButton = findViewById(R.id.menuButton);
        // For example, a 72 px status bar puts the top bar at translationY -72 and the bottom bar
        // at +72 until showBars runs.
        int statusBarHeight = DisplayHelper.getStatusBarHeight();
        barOffset = statusBarHeight;
        if (topBar != null) {
            topBar.setTranslationY(-statusBarHeight);
        }
        if (this.bottomBar != null) {
            bottomBar.setTranslationY(statusBarHeight);
        }
        // Replaces any controller getController may have built earlier.
        controller = new SlidingBarController(this);
        if (refreshButton != null) {
            // Refresh clicks go through SwitchClickListener code 0, which calls onRefresh.
            refreshButton.setOnClickListener(new SwitchClickListener(this, DEFAULT_FLAG));
        }
        if (menuButton != null) {
            menuButton.setOnClickListener(new NavigationClickListener(3, this));
        }
    }

    /**
     * Called from hideBars with the current isAnimating value, which is false by then.
     */
    public abstract void onBarStateChanged(boolean animating);

    public abstract void onRefresh();

    /**
     * Reported as true when showBars starts and false when hideBars starts, before the animations
     * run.
     */
    public abstract void onSlideStateChanged(boolean shown);

    /**
     * Weakly referenced helper, so holding a controller does not keep a finished activity alive;
     * every method returns quietly, or returns false, once the activity has been collected.
     */
    public static final class SlidingBarController {
        public final WeakReference<SlidingBarActivity> holder;

        public SlidingBarController(SlidingBarActivity activity) {
            this.holder = new WeakReference<>(activity);
        }

        public final void setStatusText(String string) {
            SlidingBarActivity activity = holder.get();
            if (activity == null) {
                return;
            }
            if (activity.statusText != null) {
                activity.statusText.setText(string);
            }
        }

        /**
         * Shows the bottom bar and the primary row with the clear-cache label and icon, and wires
         * the given click listener to that row.
         */
        public final void showPrimaryAction(View.OnClickListener view) {
            SlidingBarActivity activity = holder.get();
            if (activity == null) {
                return;
            }
            if (activity.bottomBar != null) {
                int visibility = activity.bottomBar.getVisibility();
                if (visibility == View.GONE || visibility == View.INVISIBLE) {
                    activity.bottomBar.setVisibility(View.VISIBLE);
                }
            }
            if (activity.ctaContainer != null) {
                activity.ctaContainer.setVisibility(View.VISIBLE);
            }
            if (activity.ctaText != null) {
                activity.ctaText.setText(R.string.clear_cache);
            }
            if (activity.ctaIcon != null) {
                Drawable clearCache = ResourceHelper.InstanceHolder.instance.getDrawable(R.drawable.ic_clear_cache);
                activity.ctaIcon.setImageDrawable(clearCache);
            }
            if (activity.ctaContainer != null) {
                activity.ctaContainer.setOnClickListener(view);
            }
        }
        /**
         * Same pattern as showPrimaryAction for the secondary row, using the feedback-support
         * label and icon.
         */
        public final void showSecondaryAction(View.OnClickListener view) {
            SlidingBarActivity activity = holder.get();
            if (activity == null) {
                return;
            }
            if (activity.bottomBar != null) {
                int visibility = activity.bottomBar.getVisibility();
                if (visibility == View.GONE || visibility == View.INVISIBLE) {
                    activity.bottomBar.setVisibility(View.VISIBLE);
                }
            }
            if (activity.secondaryContainer != null) {
                activity.secondaryContainer.setVisibility(View.VISIBLE);
            }
            if (activity.secondaryText != null) {
                activity.secondaryText.setText(R.string.feedback_support);
            }
            if (activity.secondaryIcon != null) {
                Drawable feedbackSupport = ResourceHelper.InstanceHolder.instance.getDrawable(R.drawable.ic_feedback_support);
                activity.secondaryIcon.setImageDrawable(feedbackSupport);
            }
            if (activity.secondaryContainer != null) {
                activity.secondaryContainer.setOnClickListener(view);
            }
        }
        /**
         * First hides all three content rows, so only later show calls reveal them again. It then
         * makes both bars visible, sets isShown, notifies onSlideStateChanged(true) and animates
         * the top bar from -barOffset and the bottom bar from +barOffset to 0. If either bar is
         * missing, the rows stay hidden and isShown stays false.
         */
        public final void showBars() {
            SlidingBarActivity activity = holder.get();
            if (activity == null) {
                return;
            }
            if (activity.isShown) {
                return;
            }
            if (activity.topContainer != null) {
                activity.topContainer.setVisibility(View.GONE);
            }
            if (activity.ctaContainer != null) {
                activity.ctaContainer.setVisibility(View.GONE);
            }
            if (activity.secondaryContainer != null) {
                activity.secondaryContainer.setVisibility(View.GONE);
            }
            if (activity.topBar == null) {
                return;
            }
            if (activity.bottomBar == null) {
                return;
            }
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.topBar.setVisibility(View.VISIBLE);
            activity.isShown = true;
            activity.onSlideStateChanged(true);
            ValueAnimator topAnim = ValueAnimator.ofFloat(-activity.barOffset, 0.0F);
            topAnim.addUpdateListener(new TopViewSlideInUpdater(activity));
            topAnim.setDuration(200L);
            topAnim.start();
            ValueAnimator bottomAnim = ValueAnimator.ofFloat(activity.barOffset, 0.0F);
            bottomAnim.addUpdateListener(new BottomViewSlideInUpdater(activity));
            bottomAnim.setDuration(200L);
            bottomAnim.start();
        }
        /**
         * Works only when the bars are shown and both exist. State and callbacks are updated
         * before the animations start, so isShown already reads false during the slide. The top
         * bar goes from 0 to -barOffset and the bottom bar from 0 to +barOffset, and each end
         * listener sets its bar to GONE.
         */
        public final void hideBars() {
            SlidingBarActivity activity = holder.get();
            if (activity == null) {
                return;
            }
            if (!activity.isShown) {
                return;
            }
            if (activity.topBar == null) {
                return;
            }
            if (activity.bottomBar == null) {
                return;
            }
            activity.isAnimating = false;
            activity.isShown = false;
            activity.onSlideStateChanged(false);
            activity.onBarStateChanged(activity.isAnimating);
            ValueAnimator topAnim = ValueAnimator.ofFloat(0.0F, -activity.barOffset);
            topAnim.addUpdateListener(new TopViewSlideUpdater(activity));
            topAnim.addListener(new HideTopViewListener(activity));
            topAnim.setDuration(200L);
            topAnim.start();
            ValueAnimator bottomAnim = ValueAnimator.ofFloat(0.0F, activity.barOffset);
            bottomAnim.addUpdateListener(new BottomViewSlideUpdater(activity));
            bottomAnim.addListener(new ActionEndListener(activity, DEFAULT_FLAG));
            bottomAnim.setDuration(200L);
            bottomAnim.start();
        }
        /**
         * Returns false once the activity has been collected, like isShown below.
         */
        public final boolean isAnimating() {
            SlidingBarActivity activity = holder.get();
            if (activity == null) {
                return false;
            }
            return activity.isAnimating;
        }
        public final boolean isShown() {
            SlidingBarActivity activity = holder.get();
            if (activity == null) {
                return false;
            }
            return activity.isShown;
        }
    }
}
