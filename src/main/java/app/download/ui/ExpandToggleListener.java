/*
 * Shows or hides three views together on a tap: the adapter's toolbar, the given container and the
 * adapter's index layout. The toolbar's own visibility alone picks the direction, so the other two
 * follow it even when they were out of step.
 */
package app.download.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class ExpandToggleListener implements View.OnClickListener {
    public final TweetListAdapter adapter;
    public final LinearLayout container;

    public ExpandToggleListener(TweetListAdapter adapter, LinearLayout container) {
        this.adapter = adapter;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        TweetListAdapter adapter = this.adapter;
        View toolbar = adapter.toolbar;
        int visibility = toolbar.getVisibility();
        RelativeLayout indexLayout = adapter.indexLayout;
        LinearLayout container = this.container;
        // Only gone (8) leads to showing. A toolbar that is visible or invisible counts as shown
        // and gets hidden.
        if (visibility == 8) {
            toolbar.setVisibility(0);
            TweetListAdapter.setVisibilitySafe(container, 0);
            TweetListAdapter.setVisibilitySafe(indexLayout, 0);
            return;
        }
        toolbar.setVisibility(8);
        TweetListAdapter.setVisibilitySafe(container, 8);
        TweetListAdapter.setVisibilitySafe(indexLayout, 8);
    }
}
