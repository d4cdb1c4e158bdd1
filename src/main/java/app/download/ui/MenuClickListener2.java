/*
 * The mode picks the owner type. Mode 0 forwards to the RecentAdapter's tips listener. Mode 1
 * forwards to a PopMainMenu's tutorials listener. Any other value asks AdLoader to load an ad for
 * a Main_HomeFragment's activity, with a ClickDispatcher as the follow-up.
 */
package app.download.ui;

import android.view.View;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.dialog.PopMainMenu;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.Main_HomeFragment;

import app.ads.AdLoader;
import app.tasks2.ClickDispatcher;

/**
 * 菜单点击事件
 */
public final class MenuClickListener2 implements View.OnClickListener {
  public final Object owner;

  public final int mode;

  public MenuClickListener2(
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
        // Nothing happens when either the tips listener or the view is null; the listener is read
        // at click time, so it may be set after binding.
        if (((RecentAdapter) this.owner).tipsClickListener != null && view != null) {
          ((RecentAdapter) this.owner).tipsClickListener.onClick(view);
        }
        return;
      case 1:
        PopMainMenu popMainMenu = (PopMainMenu) this.owner;
        View.OnClickListener onClickListener = popMainMenu.tutorialsListener;
        if (onClickListener != null) {
          onClickListener.onClick(view);
        }
        // Runs whether or not a tutorials listener is set.
        popMainMenu.m();
        return;
      default:
        // The ad loader receives the fragment's activity and a ClickDispatcher built with mode 5
        // around the same fragment.
        AdLoader.Holder.INSTANCE.loadAd(((Main_HomeFragment) this.owner).getActivity(), new ClickDispatcher(5, (Main_HomeFragment) this.owner));
        return;
    }
  }
}
