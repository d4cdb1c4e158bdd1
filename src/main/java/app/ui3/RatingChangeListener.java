/*
 * Updates a RatingDialog when its rating bar changes. A whole-star rating from 1 to 5 shows the
 * rating text with that star's color and string, enables the skip button and hides the result
 * layout; any other value reverts to the unrated look.
 */
package app.ui3;

import android.view.View;
import android.widget.RatingBar;

import app.util.ResourceHelper;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingDialog owner;

    public RatingChangeListener(RatingDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        RatingDialog owner = this.owner;
        // intValue truncates, so 3.5 gives 3 and 0.5 gives 0, which reaches the default branch.
        int stars = Float.valueOf(rating).intValue();
        // These three settings suit every valid rating; the default branch reverses each of them.
        owner.resultLayout.setVisibility(View.INVISIBLE);
        owner.skipButton.setEnabled(true);
        owner.ratingText.setVisibility(View.VISIBLE);
        // colors is indexed by stars minus one, so it needs at least five entries or a five-star
        // rating throws.
        int[] colors = owner.colors;
        switch (stars) {
            case 1:
                owner.ratingText.setTextColor(colors[0]);
                owner.ratingText.setText(ResourceHelper.AppContextHolder.resources.getString(2131755191));
                return;
            case 2:
                owner.ratingText.setTextColor(colors[1]);
                owner.ratingText.setText(ResourceHelper.AppContextHolder.resources.getString(2131755152));
                return;
            case 3:
                owner.ratingText.setTextColor(colors[2]);
                owner.ratingText.setText(ResourceHelper.AppContextHolder.resources.getString(2131755200));
                return;
            case 4:
                owner.ratingText.setTextColor(colors[3]);
                owner.ratingText.setText(ResourceHelper.AppContextHolder.resources.getString(2131755205));
                return;
            case 5:
                owner.ratingText.setTextColor(colors[4]);
                owner.ratingText.setText(ResourceHelper.AppContextHolder.resources.getString(2131755229));
                return;
            default:
                // No valid rating: disable the button and show the layout again
                owner.skipButton.setEnabled(false);
                owner.ratingText.setVisibility(View.GONE);
                owner.resultLayout.setVisibility(View.VISIBLE);
        }
    }
}
