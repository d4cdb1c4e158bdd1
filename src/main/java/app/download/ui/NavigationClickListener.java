/*
 * The mode picks the owner. Mode 0 opens the external app using a RecentAdapter's activity. Mode 1
 * starts HelpActivity from a HelpDialog and dismisses that dialog. Mode 2 forwards to a
 * PopMainMenu's share listener. Any other value loads an ad for a Main_HomeFragment, with a
 * MainDismissHandler as the follow-up.
 */
package app.download.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HelpActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.dialog.PopMainMenu;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

import app.ads.AdLoader;
import app.download3.TwitterShareHelper;
import app.ui3.HelpDialog;
import app.ui.handlers.MainDismissHandler;
import app.util.IntentHelper;

/**
 * 导航事件
 */
public final class NavigationClickListener implements View.OnClickListener {
  public final Object owner;

  public final int mode;

  public NavigationClickListener(
    int i,
    Object obj
  ) {
    this.mode = i;
    this.owner = obj;
  }

  @Override
  public final void onClick(final View view) {
    switch (this.mode) {
      case 0:
        TwitterShareHelper.openTwitterApp(((RecentAdapter) this.owner).activity);
        return;
      case 1:
        HelpDialog helpDialog = (HelpDialog) this.owner;
        Activity activity = helpDialog.activity;
        // The activity is checked for null and liveness before HelpActivity is started; the dialog
        // is dismissed either way.
        if (activity != null && IntentHelper.isActivityAlive(activity)) {
          IntentHelper.startActivitySafely(activity, new Intent(activity, HelpActivity.class));
        }
        helpDialog.dismiss();
        return;
      case 2:
        PopMainMenu popMainMenu = (PopMainMenu) this.owner;
        // The click is forwarded only when a share listener is set; the m() call below runs
        // regardless.
        View.OnClickListener onClickListener = popMainMenu.shareListener;
        if (onClickListener != null) {
          onClickListener.onClick(view);
        }
        popMainMenu.m();
        return;
      default:
        // MainDismissHandler is built around the same fragment whose activity the ad loader
        // receives.
        AdLoader.Holder.INSTANCE.loadAd(((Main_HomeFragment) this.owner).getActivity(), new MainDismissHandler((Main_HomeFragment) this.owner));
        return;
    }
  }
}
