/*
 * Full-screen pager that shows downloaded items one page at a time through TweetListAdapter and a
 * snapping PagerLayoutManager. currentPosition is the shared index used for the counter, the
 * current video player and the caption lookup. The items come from a snapshot of
 * DownloadListStore, or start empty when a share URL is passed in. Lifecycle callbacks pause,
 * resume and release the current player. Back first leaves full-window playback, then toggles the
 * caption, then exits with result 70 or 20.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import app.measurement.FormatUtils;
import app.measurement.ValueProvider;

import app.ui.handlers.ClickHandler;
import app.ui.handlers.BackgroundTask;
import app.ui.handlers.MultiActionListener;
import app.ui.handlers.MultiClickListener;
import app.ui.handlers.MultiResultHandler;

import app.ads.AdLoader;

import app.download.ui.TweetListAdapter;

import app.download.permission.BaseMainActivity;

import app.download3.DownloadListStore;

import common.DisplayHelper;
import app.util.ResourceHelper;

import app.executor.AppExecutors;

import com.vallavik.core.common.base.GlideRequestManager;

import player.PlayerHolder;

import transition.ImageOptions;

import bitmap.CornerOptions;

import imaging.ImageTransform;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.android.model.DownloadItemModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.vallavik.core.common.view.other.ExpandableTextView;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.view.PagerLayoutManager;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.view.YypVideoPlayer;

import java.util.ArrayList;

public class ShowActivity extends BaseMainActivity {
   public static final int defaultIndex = 0;
   public TweetListAdapter adapter;
   public Toolbar toolbar;
   public TextView pageCounterText;
   public ImageView avatarView;
   public RelativeLayout loadingLayout;
   public ArrayList<DownloadItemModel> items;
   /**
    * Index of the visible page in adapter. initialize resets it to 0 when it falls outside the
    * item range.
    */
   public int currentPosition = 0;
   public RecyclerView recyclerView;
   public String shareUrl;
   /**
    * True when the player was in state 5 at onPause, so onResume leaves it paused instead of
    * resuming.
    */
   public boolean wasPaused = false;
   public RelativeLayout footerLayout;

   public final void exitPlayer() {
      AdLoader adLoader  =    AdLoader.Instance.INSTANCE;
      // an ad is shown on every fifth exit
      if (++AdLoader.counter % 5 == 0)
      {
         adLoader.showAd(this);
      }

      // Result 70 tells the caller the adapter has a pending refresh. Otherwise the result is 20.
      if (adapter != null && adapter.refreshPending) {
         setResult(70);
         finish();

      } else {

         setResult(20);
         finish();

      }

   }

   /**
    * Prefers the full-window player when one is open, else the inline player of the current page.
    * Returns null without an adapter, when the page view is not bound, or when the lookup or cast
    * throws.
    */
   public final GSYVideoPlayer getCurrentPlayer() {
      if (adapter != null) {
         try {
            YypVideoPlayer item = (YypVideoPlayer) adapter.findItemView(currentPosition, R.id.q3);
            if (item != null) {
               if (item.getFullWindowPlayer() != null) {
                  return item.getFullWindowPlayer();
               }
               return item;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return null;
   }

   /**
    * Needs a non-null adapter. It clears wasPaused, rebinds the menu for the current page, and
    * fetches the author's data in the background only when the item exists.
    */
   public final void refreshCurrentItem() {
      this.wasPaused = false;
      adapter.bindMenu(currentPosition);

      DownloadItemModel currentItem = (DownloadItemModel) adapter.getItem(currentPosition);
      if (currentItem != null) {
         String autherId = currentItem.getAutherId();
         AppExecutors.Instance.INSTANCE.execute(new BackgroundTask(0, this, autherId));
      }

      updatePageCounter();
   }

   public final void updatePageCounter() {
      // The counter is 1-based and clamped to [0, itemCount]. For example, position 4 with 3 items
      // gives 5, which is more than 3, so it shows "3 / 3". Position -2 shows "0 / n".
      int clamped = currentPosition + 1;
      int shown;
      if (clamped < 0) {
         clamped = 0;
      }
      int itemCount = adapter.getItemCount();
      if (clamped <= itemCount) {
         shown = clamped;
      } else {
         shown = adapter.getItemCount();
      }
      pageCounterText.setText(FormatUtils.formatNumber(shown) + " / " + FormatUtils.formatNumber(adapter.getItemCount()));
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // After super.onDestroy the current page player is released. Then the PlayerHolder listener
      // is told playback completed and its media player is released.
      GSYVideoView player = getCurrentPlayer();
      if (player != null) {
         player.release();
      }
      if (PlayerHolder.getInstance().listener() != null) {
         PlayerHolder.getInstance().listener().onCompletion();
      }
      PlayerHolder.getInstance().releaseMediaPlayer();

   }

   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back key: a full-window exit consumes it first. Next, while the caption's expanded flag is
      // false, back toggles the caption. Once the flag is true, back exits the screen. With no
      // caption view found, the default handling runs.
      if (keyCode == 4) {
         if (PlayerHolder.backFromFullWindow(this)) {
            return true;
         }
         ExpandableTextView captionView = (ExpandableTextView) adapter.findItemView(currentPosition, R.id.fw);
         if (captionView != null) {
            if (!captionView.expanded) {
               captionView.toggleExpansion();
               return true;
            } else {
               exitPlayer();
               return true;
            }
         }
      }
      return super.onKeyDown(keyCode, event);
   }

   @Override
   public final void onPause() {
      super.onPause();
      GSYVideoView player = getCurrentPlayer();
      if (player != null) {
         // Records whether the player was in state 5 before pausing it, so onResume can keep it
         // paused.
         if (player.getCurrentState() == 5) {
            this.wasPaused = true;
         } else {
            this.wasPaused = false;
         }
         player.onVideoPause();
      }
   }

   @Override
   public final void onResume() {
      super.onResume();
      GSYVideoView player = getCurrentPlayer();
      if (player != null && !this.wasPaused) {
         player.onVideoResume(true);
      }
   }

   @Override
   public final int getLayoutId() {
      return R.layout.oa;
   }

   @Override
   public final void initialize(Bundle savedInstanceState) {
      // The player manager is set before the adapter creates any player views.
      PlayerFactory.setPlayManager(IjkPlayerManager.class);
      loadingLayout.setVisibility(View.VISIBLE);
      String userId = getIntent().getStringExtra("SEND_USER_ID");

      String userIconUrl = getIntent().getStringExtra("SEND_USER_ICON_URL");
      String fullName = getIntent().getStringExtra("SEND_USER_NAME");
      String username = getIntent().getStringExtra("SEND_USER_USERNAME");
      // An empty full name falls back to the username.
      if (ValueProvider.isBlank(fullName)) {
         fullName = username;
      }

      // The avatar is loaded and made clickable only when icon URL, user id, name and username are
      // all non-blank and the activity is alive.
      if (!ValueProvider.isBlank(userIconUrl) && !ValueProvider.isBlank(userId) && !ValueProvider.isBlank(fullName) && !ValueProvider.isBlank(username) && !isDestroyed()) {
         if (this.avatarView != null) {
            ((GlideRequestManager) com.bumptech.glide.Glide.with(this))
                    .load(userIconUrl)
                    .transform(new CornerOptions(),
                            new ImageTransform(0))
                    .error(ResourceHelper.Instance.INSTANCE.getDrawable(R.drawable.ic_default_avatar))
                    .transition(ImageOptions.defaultOptions())
                    .into(this.avatarView);
         }


         avatarView.setOnClickListener(new  ClickHandler(0, ShowActivity.this,
                 username));
      }


      this.shareUrl = getIntent().getStringExtra("SEND_URL");
      int position = getIntent().getIntExtra("SEND_SHOW_POSITION", 0);

      // Without a share URL the pager shows a copy of the store's download list, opened at
      // SEND_SHOW_POSITION. With a share URL the list starts empty at position 0.
      if (ValueProvider.isBlank(this.shareUrl)) {
         DownloadListStore downloadListStore = DownloadListStore.Holder.instance;
         currentPosition = position;
         items = new ArrayList<>();
         // Copying keeps later changes to the store's list out of the adapter's list.
         items.addAll(new ArrayList<>(downloadListStore.downloads));
         // This first counter uses the raw position, before the range check below.
         pageCounterText.setText(FormatUtils.formatNumber(currentPosition + 1) + " / " + FormatUtils.formatNumber(items.size()));
      }else {
         this.currentPosition = 0;
         items = new ArrayList<>();
      }

      // Pager state is set directly, and the PagerSnapHelper makes each swipe settle on one page.
      PagerLayoutManager layoutManager = new PagerLayoutManager(0);
      layoutManager.allowScroll = true;
      layoutManager.canScroll = true;
      layoutManager.currentPage = 0;
      layoutManager.lastPage = 0;
      layoutManager.snapHelper = new PagerSnapHelper();

      adapter = new TweetListAdapter(this, toolbar, items, footerLayout);

      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setAdapter(adapter);
      // The range check uses the adapter's count. For example, position 7 with 3 items opens page
      // 0.
      if (currentPosition < 0 || currentPosition >= adapter.getItemCount()) {
         currentPosition = 0;
      }

      recyclerView.scrollToPosition(currentPosition);
      // The result handler is attached after the initial scroll.
      layoutManager.handler = new  MultiResultHandler(0, this);

      // Handles message 301 carrying a DownloadItemModel.
      registerHandler(301, DownloadItemModel.class, new  MultiActionListener(1, this));
   }

   @Override
   public final void setListeners() {
      this.toolbar.setNavigationOnClickListener(new  MultiClickListener(2, this));
   }

   @Override
   public final void initViews() {
      BaseMainActivity.setSkipAdsOff();

      ResourceHelper resHelper =   ResourceHelper.Instance.INSTANCE;
      DisplayHelper.setStatusBarColor(this, resHelper.getColor(R.color.s8));
      DisplayHelper.setNavigationBarColor(this, resHelper.getColor(R.color.qd));
      DisplayHelper.setLightStatusBar(this, false);
      DisplayHelper.setStatusBarVisible(this, false);

      recyclerView = findViewById(R.id.hv);
      toolbar = findViewById(R.id.p45);
      pageCounterText = findViewById(R.id.tb);
      avatarView = findViewById(R.id.md);
      loadingLayout = findViewById(R.id.kf);
      footerLayout = findViewById(2131296639);
      // Six items of the inflated menu start hidden.
      toolbar.inflateMenu(R.menu.ef);
      Menu menu = toolbar.getMenu();
      menu.findItem(R.id.hl).setVisible(false);
      menu.findItem(R.id.hi).setVisible(false);
      menu.findItem(R.id.hj).setVisible(false);
      menu.findItem(R.id.hn).setVisible(false);
      menu.findItem(R.id.hq).setVisible(false);
      menu.findItem(R.id.hr).setVisible(false);
   }
}
