package app.settings;

import android.view.View;

import app.ads.AdLoader;
import app.ui.handlers.MultiDismissListener;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

/**
 * Click listener of the home screen. Kind 4 (the document icon) opens RecentUserActivity after an
 * interstitial (MultiDismissListener opens it when the ad is dismissed).
 */
public final class SettingClickHandler implements View.OnClickListener {
    public final Main_HomeFragment fragment;
    public final int kind;

    public SettingClickHandler(Main_HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                AdLoader.Holder.instance.show(fragment.getActivity(), new MultiDismissListener(fragment));
                return;
        }
    }
}
