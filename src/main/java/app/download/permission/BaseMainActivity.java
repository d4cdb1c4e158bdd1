/*
 * Base activity layer that adds ad handling, a cookie-notice dialog and a badge cache on top of
 * the permission-download activity. The static skip-ads switches look up the running MainActivity
 * in the global ActivityRegistry by class name and flip its ready flag, doing nothing when none is
 * registered. onInit may load an ad and offer a rewarded dialog when the activity is launched with
 * the SEND_LOAD_ADFREE extra. onDestroy empties the badge cache.
 */
package app.download.permission;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import app.ads.AdConfig;
import app.ads.AdLoader;
import app.ads.RewardedAdManager;
import base.HostActivity;
import app.util.ResourceHelper;
import q.rorbin.badgeview.Badge;
import app.registry.ActivityRegistry;
import app.ui.MessageDialog;
import app.util.IntentHelper;
import app.web.util.LinkOpenType;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

public class BaseMainActivity extends PermissionDownloadActivity {
    /**
     * Action code passed to DismissClickListener; 0 selects its first dismiss branch.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Badges keyed by string, emptied in onDestroy.
     */
    public final HashMap<String, Badge> cachedImages = new HashMap<>();

    /**
     * Sets ready on the registered MainActivity. A missing entry is a silent no-op, and any
     * exception, such as a failed cast, is only printed.
     */
    public static void setSkipAdsOn() {
        try {
            ActivityRegistry registry = ActivityRegistry.RegistryHolder.instance;
            String name = MainActivity.class.getName();
            // The registry keys open activities by class name.
            MainActivity hostActivity = (MainActivity) (HostActivity) registry.activities.get(name);
            if (hostActivity == null) {
                return;
            }
            hostActivity.ready = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of setSkipAdsOn that clears ready, with the same no-op and logging behaviour.
     */
    public static void setSkipAdsOff() {
        try {
            ActivityRegistry registry = ActivityRegistry.RegistryHolder.instance;
            String name = MainActivity.class.getName();
            MainActivity hostActivity = (MainActivity) (HostActivity) registry.activities.get(name);
            if (hostActivity == null) {
                return;
            }
            hostActivity.ready = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupAds() {
        if (!IntentHelper.isActivityAlive(this)) {
            return;
        }
        findViewById(R.id.ad_container);
    }

    /**
     * Shows the cookie notice as HTML whose links open internally, with a single close button that
     * dismisses the dialog; skipped when the activity is no longer alive.
     */
    public final void showConfirmDialog(){
        if (!IntentHelper.isActivityAlive(this)) {
            return;
        }
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(R.string.title_dialog);
        String string = ResourceHelper.InstanceHolder.instance.getString(R.string.cookie_notice);
        dialog.setHtmlWithLinkType(string, LinkOpenType.INTERNAL);
        dialog.setNegativeButton(R.string.close, new DismissClickListener(dialog, DEFAULT_CODE));
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (this.cachedImages != null) {
                this.cachedImages.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing intent is tolerated. The rewarded dialog appears only when the intent extra is
     * true and no ad-free window is running (AdConfig.isAdFree returns false).
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra("SEND_LOAD_ADFREE", false)) {
            if (!AdConfig.isAdFree()) {
                AdLoader.InstanceHolder.instance.loadAd();
                RewardedAdManager.InstanceHolder.instance.showRewardedDialog(this);
            }
        }
    }
}
