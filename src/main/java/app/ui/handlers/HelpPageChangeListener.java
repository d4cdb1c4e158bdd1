/*
 * Keeps the help screen's controls in step with the pager. On each page change it records the
 * page, hides the help container on the first page, labels the button for the last page, and moves
 * the page indicator.
 */
package app.ui.handlers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HelpActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

/**
 * Updates the help screen controls when a page is selected.
 */
public final class HelpPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final HelpActivity helpActivity;

    public HelpPageChangeListener(HelpActivity helpActivity) {
        this.helpActivity = helpActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        HelpActivity activity = this.helpActivity;
        activity.currentPage = position;
        if (position == 0) {
            activity.helpContainer.setVisibility(View.GONE);
        } else {
            activity.helpContainer.setVisibility(View.VISIBLE);
        }
        // With 4 pages, position 3 gets the replay label and positions 0 to 2 the other label;
        // with a single page, position 0 both hides the container and shows replay.
        if (position == activity.pagerAdapter.pages.size() - 1) {
            activity.helpButton.setText(R.string.replay);
        } else {
            activity.helpButton.setText(R.string.we_understand_your_pain);
        }
        activity.pageIndicator.setSelection(position);
    }
}
