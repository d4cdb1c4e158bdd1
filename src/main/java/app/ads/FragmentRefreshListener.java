package app.ads;

import android.widget.Switch;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.download.ui.RecentAdapter;
import privacy.ConsentInfo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;

import java.util.List;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PhotoFragment;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.History_PostFragment;


/**
 * Shared callback of several screens; delegate is the screen (or object) it was built for and each
 * callback casts it to its own type. For the home screen's recent list it is the fast-saver switch
 * listener (RecentAdapter.switchListener); the switch itself is saved by AutoDownloadSwitchListener,
 * and nothing in the adapter calls onSwitchChanged. For History_PhotoFragment it is the pull to
 * refresh (the list reloads from page 1); for History_PostFragment it takes event 301 (an item left
 * the history) and drops the item from its post, and the post when it has no items left. For
 * StartupActivity's consent request it is the failure listener: the delegate ConsentInfo ends the
 * consent step with the error.
 */
public final class FragmentRefreshListener implements RecentAdapter.SwitchChangeListener,
        SwipeRefreshLayout.OnRefreshListener, s6.a_2<DownloadItemModel>,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Object delegate;

    /** delegate: the home fragment here; the other screens pass theirs (their callbacks are theirs to add). */
    public FragmentRefreshListener(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ((ConsentInfo) delegate).onConsentFormDismissed(formError);
    }

    @Override
    public final void onRefresh() {
        History_PhotoFragment fragment = (History_PhotoFragment) delegate;
        fragment.resetPaging();
        fragment.loadPage();
    }

    @Override
    public final void accept(DownloadItemModel item) {
        History_PostFragment fragment = (History_PostFragment) delegate;
        if (fragment.adapter == null || item == null) {
            return;
        }
        List data = fragment.adapter.data;
        for (int i = 0; i < data.size(); i++) {
            DownloadModel model = (DownloadModel) data.get(i);
            List<DownloadItemModel> items = model.getDownloadItemModels();
            if (items == null) {
                continue;
            }
            for (int j = 0; j < items.size(); j++) {
                if (item.getDownloadObjectId() != null && item.getDownloadObjectId().equals(items.get(j).getDownloadObjectId())) {
                    items.remove(j);
                    if (items.isEmpty()) {
                        fragment.adapter.removeAt(i);
                    } else {
                        model.resetViewRowCount();
                        fragment.adapter.notifyItemChanged(i);
                    }
                    // The last post gone: the list reloads from page 1, which shows the empty state.
                    if (fragment.adapter.getItemCount() == 0) {
                        fragment.resetPaging();
                        fragment.loadPage();
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void onSwitchChanged(Switch aSwitch, boolean isChecked) {
    }
}
