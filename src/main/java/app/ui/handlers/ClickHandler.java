/*
 * Click listener with two branches. Kind 0 opens the profile of the username in payload from the
 * show activity, and any other kind hands the dialog's selected filter to the confirm listener in
 * payload.
 */
package app.ui.handlers;

import android.view.View;

import app.download3.TwitterShareHelper;
import app.ui3.ConfirmDialog2;
import com.android.model.FilterContentModel;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.ShowActivity;

public final class ClickHandler implements View.OnClickListener {
    // Selects which of the merged click handlers this instance serves.
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                String username = (String) payload;
                int defaultIndex = ShowActivity.defaultIndex;
                ShowActivity activity = (ShowActivity) target;
                activity.getClass();
                TwitterShareHelper.openUserProfile(activity, username);
                return;
            }
            default: {
                // The filter is read when the click happens, so it reflects the dialog's selection
                // at that moment.
                FilterContentModel selectedFilter = ((ConfirmDialog2) target).selectedFilter;
                ((ConfirmDialog2.ConfirmListener) payload).onFilterSelected(selectedFilter);
            }
        }
    }
}
