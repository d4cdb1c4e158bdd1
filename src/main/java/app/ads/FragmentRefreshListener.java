package app.ads;

import android.widget.Switch;

import app.download.ui.RecentAdapter;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

/**
 * Shared callback of several screens; delegate is the screen (or object) it was built for and each
 * callback casts it to its own type. For the home screen's recent list it is the fast-saver switch
 * listener (RecentAdapter.switchListener); the switch itself is saved by AutoDownloadSwitchListener,
 * and nothing in the adapter calls onSwitchChanged.
 */
public final class FragmentRefreshListener implements RecentAdapter.SwitchChangeListener {
    public final Object delegate;

    public FragmentRefreshListener(Main_HomeFragment fragment) {
        this.delegate = fragment;
    }

    @Override
    public final void onSwitchChanged(Switch aSwitch, boolean isChecked) {
    }
}
