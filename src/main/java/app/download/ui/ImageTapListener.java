package app.download.ui;

import android.view.View;
import android.widget.LinearLayout;

/**
 * A tap on a photo page of ShowActivity shows or hides the page's bottom bar (caption and actions).
 */
public final class ImageTapListener implements View.OnClickListener {
    public final TweetListAdapter adapter;
    public final LinearLayout bottomBar;

    public ImageTapListener(TweetListAdapter adapter, LinearLayout bottomBar) {
        this.adapter = adapter;
        this.bottomBar = bottomBar;
    }

    @Override
    public final void onClick(View v) {
        if (bottomBar != null) {
            bottomBar.setVisibility(bottomBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
