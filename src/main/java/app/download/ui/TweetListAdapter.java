/*
 * Binds a list of downloadable tweet media, in photo and video page layouts, to its views. It ties
 * each bound item to the shared DownloadManager so that download events repaint that item's
 * holder, and it keeps the toolbar menu in step with the page the activity shows. convert fills a
 * holder, registers a DownloadProgressListener under the item's id with the key "Twitter", then
 * calls bindDownloadStatus to paint the current state and queue a background check; remove drops
 * that key. Listeners and callbacks hold the adapter, holder and model only through weak
 * references, and check isViewRecycled before painting. ItemCallback, reached through dispatcher,
 * shows a progress dialog on start, dismisses it on a result, and rebinds the active page through
 * refreshActiveItem.
 */
package app.download.ui;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.widget.LoadMoreItem;
import app.data.DataListener;
import app.adapter.MultiItemAdapter;
import app.callback.DownloadItemCallback;
import com.android.model.DownloadItemModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallavik.core.common.base.BaseDialog;
import com.vallavik.core.common.base.GlideRequestBuilder;
import com.vallavik.core.common.base.GlideRequestManager;
import com.vallavik.core.common.view.other.ExpandableTextView;
import app.ui.ProgressDialog;
import app.download.DownloadListener;
import app.download.DownloadManager;
import app.download.tasks.DownloadRecord;
import app.executor.AppExecutors;
import app.files.FileUtils;
import app.measurement.FormatUtils;
import app.measurement.ValueProvider;
import app.ui.handlers.ActionClickListener;
import app.ui.handlers.ActivityActionHandler;
import app.ui.handlers.DownloadActionCallback;
import handlers.ItemClickHandler;
import app.ui.handlers.MultiResultHandler;
import app.ui.handlers.ToolbarActionHandler;
import transition.ImageOptions;
import bitmap.CornerOptions;
import androidx.recyclerview.widget.RecyclerView;
import app.download.permission.PermissionDownloadActivity;
import app.util.ResourceHelper;
import app.download3.TwitterShareHelper;
import app.download.task.DownloadTaskRunnable;
import transform.RoundedCornersTransform;
import app.util.IntentHelper;
import views.ViewUtils;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.ShowActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.view.YypSampleCoverVideo;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.view.YypVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * convert, remove and bindMenu cast each list entry to DownloadItemModel without checking, so the
 * list must hold only that type.
 */
public final class TweetListAdapter extends MultiItemAdapter {
   /**
    * Its currentPosition and adapter choose which page refreshActiveItem and ItemCallback act on,
    * and its isDestroyed state gates every image load in convert.
    */
   public final ShowActivity activity;
   /**
    * Wraps an ItemCallback that reaches this adapter only through a WeakReference, so the handler
    * does not keep the adapter alive.
    */
   public final MultiResultHandler dispatcher;
   public final RelativeLayout indexLayout;
   /**
    * Volatile so that a write from one thread is seen by readers on other threads. Only the
    * constructor (false) and ItemCallback.onSuccess (true) write it.
    */
   public volatile boolean refreshPending = false;
   /**
    * Its visibility decides whether photo pages show their bottomBar and the shared indexLayout;
    * convert and bindMenu copy its state onto both.
    */
   public final Toolbar toolbar;

   public TweetListAdapter(ShowActivity activity, Toolbar toolbar, ArrayList list, RelativeLayout indexLayout) {
      super(list);
      this.indexLayout = indexLayout;
      this.activity = activity;
      this.toolbar = toolbar;
      ItemCallback itemCallback = new ItemCallback();
      // The weak back-reference is set before the callback is wrapped, so no result can reach a
      // callback that has no adapter.
      itemCallback.adapterRef = new WeakReference<>(this);
      this.dispatcher = new MultiResultHandler(itemCallback);
      // Each item type gets its own layout resource; convert and bindMenu branch on these two
      // types and ignore any other.
      this.addItemType(DownloadItemModel.PHOTO_TYPE, 2131492991);
      this.addItemType(DownloadItemModel.VIDEO_TYPE, 2131492992);
      this.refreshPending = false;
      DataListener itemAnimator = new DataListener();
      LoadMoreItem animationConfig = this.getLoadMoreItem();
      // The load-more item may be absent, so the animation listener is attached only when one
      // exists.
      if (animationConfig != null) {
         animationConfig.listener = itemAnimator;
      }

      this.setItemAnimator(new EntranceAnimationFactory());
   }

   // The view is tagged with the item it shows; another id means the holder now belongs to a different item.
   public static boolean isViewRecycled(View view, DownloadItemModel model) {
      if (view != null) {
         DownloadItemModel tagged = (DownloadItemModel)view.getTag();
         // A view with no tag counts as not recycled, so updates still go through. For example,
         // tag id "a" against model id "b" returns true and the caller skips painting. model is
         // dereferenced only when a tag exists.
         if (tagged != null && !model.getDownloadObjectId().equals(tagged.getDownloadObjectId())) {
            return true;
         }
      }

      return false;
   }

   // Re-binds the toolbar menu for the page the activity currently shows.
   public static void refreshActiveItem(TweetListAdapter adapter) {
      ShowActivity activity = adapter.activity;
      if (activity != null && !activity.isDestroyed()) {
         // The position is set to -1 when the pager adapter is missing, the position is negative,
         // or it is past the last index. With 5 pages the last index is 4, so position 5 becomes
         // -1. With 0 pages, max(-1, 0) gives 0, so position 0 passes here and is rejected only by
         // the count check below.
         int position = activity.currentPosition;
         RecyclerView.Adapter pagerAdapter = activity.adapter;
         if (pagerAdapter != null && position >= 0) {
            int lastIndex = Math.max(pagerAdapter.getItemCount() - 1, 0);
            if (position > lastIndex) {
               position = -1;
            }
         } else {
            position = -1;
         }

         // This also bounds the position by this adapter's own count, so bindMenu never reads past
         // the data even when the pager's count differs.
         if (position >= 0 && position < adapter.getItemCount()) {
            adapter.bindMenu(position);
         }
      }

   }

   /**
    * Null-tolerant because getViewOrNull and getViewByPosition can return null for views that are
    * not in the layout or not attached.
    */
   public static void setVisibilitySafe(View view, int visibility) {
      if (view != null) {
         view.setVisibility(visibility);
      }

   }

   /**
    * Maps the download state to the overlay layouts: 1 and 4 show progress, 2 shows paused, 3
    * shows done, and 5 hides all four. Any other value, including -1, leaves the visibilities as
    * they were and only sets the bar.
    */
   public static void updateDownloadState(DownloadItemModel model, BaseViewHolder holder) {
      int state = model.getDownloadState();
      RelativeLayout stateLayout = (RelativeLayout)holder.getViewOrNull(2131296630);
      RelativeLayout pausedLayout = (RelativeLayout)holder.getViewOrNull(2131296629);
      RelativeLayout progressLayout = (RelativeLayout)holder.getViewOrNull(2131296647);
      RelativeLayout doneLayout = (RelativeLayout)holder.getViewOrNull(2131296660);
      ProgressBar progressBar = (ProgressBar)holder.getViewOrNull(2131296608);
      // If any of the five views is missing, nothing is touched, not even the progress bar.
      if (pausedLayout != null && progressLayout != null && doneLayout != null && stateLayout != null && progressBar != null) {
         // The percent is clamped to 0..100 before it is shown; for example, 130 shows as 100 and
         // -5 as 0.
         progressBar.setProgress(Math.min(Math.max(model.getPrecent(), 0), 100));
         if (state == 1) {
            stateLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
            pausedLayout.setVisibility(8);
            doneLayout.setVisibility(8);
         } else if (state == 2) {
            stateLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(8);
            pausedLayout.setVisibility(View.VISIBLE);
            doneLayout.setVisibility(8);
         } else if (state != 3) {
            if (state == 4) {
               progressLayout.setVisibility(View.VISIBLE);
               stateLayout.setVisibility(View.VISIBLE);
               pausedLayout.setVisibility(8);
               doneLayout.setVisibility(8);
            } else if (state == 5) {
               stateLayout.setVisibility(8);
               progressLayout.setVisibility(8);
               pausedLayout.setVisibility(8);
               doneLayout.setVisibility(8);
            }

         } else {
            progressLayout.setVisibility(8);
            pausedLayout.setVisibility(8);
            stateLayout.setVisibility(View.VISIBLE);
            doneLayout.setVisibility(View.VISIBLE);
         }
      }
   }

   @Override
   public final void convert(BaseViewHolder holder, Object item) {
      DownloadItemModel model = (DownloadItemModel)item;
      int itemViewType = holder.getItemViewType();

      // Video pages: the player is given the shared index layout and toolbar on every bind because
      // holders are reused across items.
      if (itemViewType == DownloadItemModel.VIDEO_TYPE) {
         YypSampleCoverVideo player = (YypSampleCoverVideo)holder.getViewOrNull(2131296833);
         RelativeLayout pausedLayout = (RelativeLayout)holder.getViewOrNull(2131296629);
         RelativeLayout progressLayout = (RelativeLayout)holder.getViewOrNull(2131296647);
         RelativeLayout doneLayout = (RelativeLayout)holder.getViewOrNull(2131296660);
         ImageView cover = (ImageView)holder.getViewOrNull(2131296487);
         player.setRlIndex(this.indexLayout);
         player.setToolbars(this.toolbar);
         player.bindModel(model);
         // A new listener is registered for each bind under the item's id and the "Twitter" key;
         // remove() later deletes that key from the manager's map.
         DownloadProgressListener listener = new DownloadProgressListener(this, model, holder);
         DownloadManager.Holder.INSTANCE.addListener(model.getDownloadObjectId(), "Twitter", listener);
         this.bindDownloadStatus(model, holder);
         player.setNeedLockFull(true);
         // A saved local file is preferred: the player gets its path and a share Uri built from
         // it. Otherwise it gets the remote display link and the model's link, with the opposite
         // boolean flag.
         if (FileUtils.fileExists(model.getSaveFilePath())) {
            player.setPlayUrl(model.getSaveFilePath());
            player.setUpLazy(TwitterShareHelper.toShareUri(model.getSaveFilePath()).toString(), false, null, null, " ");
         } else {
            player.setPlayUrl(model.getDisplayLink());
            player.setUpLazy(model.getLink(), true, null, null, " ");
         }

         // The cover load is skipped once the activity is destroyed. The corner radius is 6dp
         // converted to pixels for the rounded-corners transform.
         if (cover != null && !this.activity.isDestroyed()) {
            GlideRequestBuilder<Drawable> request = ((GlideRequestManager)Glide.with(this.getContext())).loadString(model.getDisplayLink());
            CornerOptions cornerOptions = new CornerOptions();
            ResourceHelper resourceHelper = ResourceHelper.Holder.INSTANCE;
            int radius = ResourceHelper.dpToPx(6.0D);
            request.transform(cornerOptions, new RoundedCornersTransform(radius)).placeholder(resourceHelper.getDrawable(2131165301)).transition(ImageOptions.defaultOptions()).into(cover);
         }

         player.setNeedShowWifiTip(false);
         player.setRotateViewAuto(false);
         player.getTitleTextView().setVisibility(8);
         player.getBackButton().setVisibility(8);
         // Fullscreen clicks go to ActionClickListener with selector 2, which is given this
         // adapter and the player.
         player.getFullscreenButton().setOnClickListener(new ActionClickListener(2, this, player));
         // The download id and layout position tag the player so that it can be matched to this
         // item and slot.
         player.setPlayTag(model.getDownloadId());
         player.setPlayPosition(holder.getLayoutPosition());
         player.setAutoFullWithSize(true);
         player.setReleaseWhenLossAudio(true);
         player.setShowFullAnimation(false);
         player.setIsTouchWiget(false);
         // Each overlay click listener captures this bind's model; the progress overlay's listener
         // also captures the holder so it can repaint it.
         doneLayout.setOnClickListener(new ModelClickListener(this, model, 2));
         pausedLayout.setOnClickListener(new ItemStateClickListener(this, model, 2));
         progressLayout.setOnClickListener(new HolderClickListener(this, model, holder, 2));
      } else if (holder.getItemViewType() == DownloadItemModel.PHOTO_TYPE) {
         ImageView image = (ImageView)holder.getViewOrNull(2131296601);
         ExpandableTextView titleText = (ExpandableTextView)holder.getViewOrNull(2131296407);
         LinearLayout bottomBar = (LinearLayout)holder.getViewOrNull(2131296532);
         ProgressBar loadingBar = (ProgressBar)holder.getViewOrNull(2131296599);
         RelativeLayout pausedLayout = (RelativeLayout)holder.getViewOrNull(2131296629);
         RelativeLayout progressLayout = (RelativeLayout)holder.getViewOrNull(2131296647);
         RelativeLayout doneLayout = (RelativeLayout)holder.getViewOrNull(2131296660);
         ImageView cover = (ImageView)holder.getViewOrNull(2131296487);
         TextView favCountText = (TextView)holder.getViewOrNull(2131296798);
         RelativeLayout favLayout = (RelativeLayout)holder.getViewOrNull(2131296637);
         if (model.getFavCount() > 0L) {
            favLayout.setVisibility(View.VISIBLE);
            long favCount = model.getFavCount();
            favCountText.setText(FormatUtils.formatNumber(favCount));
         } else {
            favLayout.setVisibility(8);
         }

         if (cover != null && !this.activity.isDestroyed()) {
            GlideRequestBuilder<Drawable> request = ((GlideRequestManager)Glide.with(this.getContext())).loadString(model.getDisplayLink());
            CornerOptions cornerOptions = new CornerOptions();
            ResourceHelper resourceHelper = ResourceHelper.Holder.INSTANCE;
            int radius = ResourceHelper.dpToPx(6.0D);
            request.transform(cornerOptions, new RoundedCornersTransform(radius)).placeholder(resourceHelper.getDrawable(2131165301)).transition(ImageOptions.defaultOptions()).into(cover);
         }

         // Listener registration and status painting work the same way as for video pages.
         DownloadProgressListener listener = new DownloadProgressListener(this, model, holder);
         DownloadManager.Holder.INSTANCE.addListener(model.getDownloadObjectId(), "Twitter", listener);
         this.bindDownloadStatus(model, holder);
         // A blank title leaves the title view untouched.
         if (!ValueProvider.isBlank(model.getTitle())) {
            titleText.setText(model.getTitle());
         }

         // Here the done overlay uses ItemClickHandler with selector 1, whereas video pages use
         // ModelClickListener.
         doneLayout.setOnClickListener(new ItemClickHandler(1, this, model));
         pausedLayout.setOnClickListener(new ItemStateClickListener(this, model, 2));
         progressLayout.setOnClickListener(new HolderClickListener(this, model, holder, 2));
         titleText.setOnUserOrTagClickListener(new ToolbarActionHandler(2, this));
         // The loading bar is shown before the request starts; ProgressHideListener is given the
         // bar and is attached to that request.
         loadingBar.setVisibility(View.VISIBLE);
         if (image != null) {
            try {
               if (!this.activity.isDestroyed()) {
                  GlideRequestBuilder<Drawable> request;
                  // The local file is used only when the item is not marked removed and the saved
                  // file exists; in every other case the remote display link is loaded.
                  if (!model.isRemove()) {
                     if (FileUtils.fileExists(model.getSaveFilePath())) {
                        request = ((GlideRequestManager)Glide.with(this.getContext())).loadUri(TwitterShareHelper.toShareUri(model.getSaveFilePath()));
                     } else {
                        request = ((GlideRequestManager)Glide.with(this.getContext())).loadString(model.getDisplayLink());
                     }
                  } else {
                     request = ((GlideRequestManager)Glide.with(this.getContext())).loadString(model.getDisplayLink());
                  }

                  request.transition(ImageOptions.defaultOptions()).addListener(new ProgressHideListener(loadingBar)).into(image);
               }

            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         // The toolbar's current visibility is copied onto bottomBar and indexLayout, so a newly
         // bound photo page matches the chrome state already on screen.
         if (this.toolbar.getVisibility() == 8) {
            this.toolbar.setVisibility(8);
            setVisibilitySafe(bottomBar, 8);
            setVisibilitySafe(this.indexLayout, 8);
         } else {
            this.toolbar.setVisibility(View.VISIBLE);
            setVisibilitySafe(bottomBar, View.VISIBLE);
            setVisibilitySafe(this.indexLayout, View.VISIBLE);
         }

         if (image != null) {
            // Taps on the image go to ImageTapListener, which is given this page's bottomBar.
            image.setOnClickListener(new ImageTapListener(this, bottomBar));
         }

         titleText.setOnExpandStateChangeListener(new ExpandStateListener(this, titleText));
      }
   }

   @Override
   public final void remove(int position) {
      try {
         DownloadItemModel model = (DownloadItemModel)this.data.get(position);
         if (model != null) {
            DownloadManager manager = DownloadManager.Holder.INSTANCE;
            String downloadObjectId = model.getDownloadObjectId();
            ConcurrentHashMap<String, DownloadListener> listeners = manager.listeners.get(downloadObjectId);
            if (listeners != null) {
               listeners.remove("Twitter");
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      super.remove(position);
   }

   /**
    * A model whose task is in the manager's running map and reports running, but whose own state
    * is still -1, is promoted to state 1 so that the progress overlay shows.
    */
   public final void bindDownloadStatus(DownloadItemModel model, BaseViewHolder holder) {
      DownloadManager manager = DownloadManager.Holder.INSTANCE;
      boolean running;
      if (model != null) {
         ConcurrentHashMap<String, DownloadRecord> tasks = manager.runningTasks;
         DownloadRecord task;
         if (tasks != null) {
            task = tasks.get(model.getDownloadObjectId());
         } else {
            task = null;
         }

         if (task != null) {
            running = task.isRunning();
         } else {
            running = false;
         }
      } else {
         running = false;
      }

      if (running && model.getDownloadState() == -1) {
         model.setDownloadState(1);
      }

      // After the reset, a state of -1 skips updateDownloadState, so the overlays are left as the
      // reset put them.
      ProgressBar progressBar = (ProgressBar)holder.getViewOrNull(2131296608);
      ViewUtils.resetProgress(progressBar, holder);
      if (model.getDownloadState() != -1) {
         updateDownloadState(model, holder);
      }

      // A background DownloadTaskRunnable with selector 1 is queued on the shared executor; its
      // callback carries the progress bar, the holder and the model for any later repaint.
      DownloadProgressCallback callback = new DownloadProgressCallback(this, progressBar, holder, model);
      AppExecutors.AppExecutorsHolder.executor.execute(new DownloadTaskRunnable(1, model, callback));
   }

   /**
    * Rebinds the toolbar and the per-page chrome for one position. A null item makes this a no-op.
    */
   public final void bindMenu(int position) {
      DownloadItemModel model = (DownloadItemModel)this.getItem(position);
      if (model != null) {
         int itemViewType = this.getItemViewType(position);
         if (itemViewType == DownloadItemModel.PHOTO_TYPE) {
            // bottomBar is looked up by position and may be null when that page is not attached,
            // so only the null-tolerant setter is used.
            LinearLayout bottomBar = (LinearLayout)this.getViewByPosition(position, 2131296532);
            if (this.toolbar.getVisibility() == 8) {
               this.toolbar.setVisibility(8);
               setVisibilitySafe(bottomBar, 8);
               setVisibilitySafe(this.indexLayout, 8);
            } else {
               this.toolbar.setVisibility(View.VISIBLE);
               setVisibilitySafe(bottomBar, View.VISIBLE);
               setVisibilitySafe(this.indexLayout, View.VISIBLE);
            }
         } else if (itemViewType == DownloadItemModel.VIDEO_TYPE) {
            // The player may be null when the page is not attached; in that case only the menu
            // below is updated.
            YypVideoPlayer player = (YypSampleCoverVideo)this.getViewByPosition(position, 2131296833);
            if (player != null) {
               player.setRlIndex(this.indexLayout);
               player.setToolbars(this.toolbar);
               player.bindModel(model);
            }
         }

         // The menu update is split in two. A background DownloadTaskRunnable with selector 3
         // receives the menu and position through DownloadMenuCallback, while the visibilities
         // below are set right away from the model.
         Menu menu = this.toolbar.getMenu();
         String downloadObjectId = model.getDownloadObjectId();
         DownloadMenuCallback menuCallback = new DownloadMenuCallback(this, model, menu, position);
         Pattern urlPattern = TwitterShareHelper.URL_PATTERN;
         AppExecutors.AppExecutorsHolder.executor.execute(new DownloadTaskRunnable(3, downloadObjectId, menuCallback));
         // The first menu item needs a non-blank URL. The other two need a non-blank title, and
         // the third also needs isTitleExistTag.
         if (ValueProvider.isBlank(model.getUrl())) {
            menu.findItem(2131296555).setVisible(false);
         } else {
            menu.findItem(2131296555).setVisible(true);
         }

         if (ValueProvider.isBlank(model.getTitle())) {
            menu.findItem(2131296554).setVisible(false);
            menu.findItem(2131296556).setVisible(false);
         } else {
            menu.findItem(2131296554).setVisible(true);
            if (model.isTitleExistTag()) {
               menu.findItem(2131296556).setVisible(true);
            } else {
               menu.findItem(2131296556).setVisible(false);
            }
         }

         // The click listener is replaced on every call, so menu actions always use the model of
         // the page last bound.
         this.toolbar.setOnMenuItemClickListener(new DownloadMenuItemClickListener(this, model));
      }
   }

   /**
    * Applies the same state-to-visibility mapping as updateDownloadState, but finds the views by
    * adapter position. It does nothing when that position has no attached view.
    */
   public final void updateProgressViews(DownloadItemModel model, int position) {
      int state = model.getDownloadState();
      RelativeLayout stateLayout = (RelativeLayout)this.getViewByPosition(position, 2131296630);
      RelativeLayout pausedLayout = (RelativeLayout)this.getViewByPosition(position, 2131296629);
      RelativeLayout progressLayout = (RelativeLayout)this.getViewByPosition(position, 2131296647);
      RelativeLayout doneLayout = (RelativeLayout)this.getViewByPosition(position, 2131296660);
      ProgressBar progressBar = (ProgressBar)this.getViewByPosition(position, 2131296608);
      if (pausedLayout != null && progressLayout != null && doneLayout != null && stateLayout != null && progressBar != null) {
         progressBar.setProgress(Math.min(Math.max(model.getPrecent(), 0), 100));
         if (state == 1) {
            stateLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
            pausedLayout.setVisibility(8);
            doneLayout.setVisibility(8);
         } else if (state == 2) {
            stateLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(8);
            pausedLayout.setVisibility(View.VISIBLE);
            doneLayout.setVisibility(8);
         } else if (state != 3) {
            if (state == 4) {
               progressLayout.setVisibility(View.VISIBLE);
               stateLayout.setVisibility(View.VISIBLE);
               pausedLayout.setVisibility(8);
               doneLayout.setVisibility(8);
            } else if (state == 5) {
               stateLayout.setVisibility(8);
               progressLayout.setVisibility(8);
               pausedLayout.setVisibility(8);
               doneLayout.setVisibility(8);
            }

         } else {
            progressLayout.setVisibility(8);
            pausedLayout.setVisibility(8);
            stateLayout.setVisibility(View.VISIBLE);
            doneLayout.setVisibility(View.VISIBLE);
         }
      }
   }

   public final void startDownload(DownloadItemModel model) {
      PermissionDownloadActivity activity = this.activity;
      // The download starts only after a storage-permission request. DownloadActionCallback with
      // selector 0 carries the activity and the model, and nothing happens once the activity is no
      // longer alive.
      if (IntentHelper.isActivityAlive(activity) && activity != null) {
         activity.requestStoragePermission(new DownloadActionCallback(0, activity, model));
      }

   }

   /**
    * The dialog field links onStart to the later onError or onSuccess, which dismiss it; each
    * onStart replaces it.
    */
   public static final class ItemCallback implements DownloadItemCallback {
      public WeakReference<TweetListAdapter> adapterRef;
      public ProgressDialog dialog;

      @Override
      public final void onError(int code, String message) {
         BaseDialog currentDialog = this.dialog;
         if (currentDialog != null) {
            try {
               // A dismiss failure is printed and swallowed, so the active page is still
               // refreshed.
               currentDialog.dismiss();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         // The adapter may already be collected, in which case the error ends here.
         TweetListAdapter adapter = this.adapterRef.get();
         if (adapter == null) {
            return;
         }

         TweetListAdapter.refreshActiveItem(adapter);
      }

      @Override
      public final void onSuccess(Object result) {
         DownloadItemModel model = (DownloadItemModel)result;
         try {
            TweetListAdapter adapter = this.adapterRef.get();
            if (adapter != null) {
               BaseDialog currentDialog = this.dialog;
               if (currentDialog != null) {
                  try {
                     currentDialog.dismiss();
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }

               // A successful result marks a refresh as pending and rebinds the active page's menu
               // before its progress is reset.
               adapter.refreshPending = true;
               TweetListAdapter.refreshActiveItem(adapter);
               ShowActivity activity = adapter.activity;
               // The position is bounded the same way as in refreshActiveItem. The current page's
               // percent is reset to 0 and its overlays are repainted through updateProgressViews.
               if (activity != null && !activity.isFinishing()) {
                  int position = activity.currentPosition;
                  RecyclerView.Adapter pagerAdapter = activity.adapter;
                  if (pagerAdapter == null || position < 0 || position > Math.max(pagerAdapter.getItemCount() - 1, 0)) {
                     position = -1;
                  }

                  if (position != -1) {
                     DownloadItemModel current = (DownloadItemModel)adapter.getItem(position);
                     if (current != null) {
                        current.setPrecent(0);
                        adapter.updateProgressViews(current, position);
                     }
                  }
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      @Override
      public final void onStart() {
         // The dialog is created only while the activity is alive. A failure to show it leaves
         // dialog null, so the later callbacks have nothing to dismiss.
         TweetListAdapter adapter = this.adapterRef.get();
         if (adapter != null) {
            ShowActivity activity = adapter.activity;
            String title = ResourceHelper.Holder.INSTANCE.getString(2131755146);
            ProgressDialog progressDialog;
            try {
               if (IntentHelper.isActivityAlive(activity)) {
                  progressDialog = new ProgressDialog(activity);
                  progressDialog.setTitleText(title);
                  progressDialog.setCancelable(false);
                  progressDialog.show();
               } else {
                  progressDialog = null;
               }
            } catch (Exception e) {
               e.printStackTrace();
               progressDialog = null;
            }

            this.dialog = progressDialog;
            if (progressDialog != null) {
               // The dialog is shown as non-cancelable and is made cancelable once it is up.
               progressDialog.setCancelable(true);
            }
         }

      }
   }

   /**
    * Every event reads the model from the task's extra rather than the one captured at bind time.
    * Each event first returns when the holder or adapter has been collected, then skips painting
    * when isViewRecycled shows the holder now belongs to another item.
    */
   public static final class DownloadProgressListener extends DownloadListener {
      public final WeakReference<TweetListAdapter> adapterRef;
      public final WeakReference<BaseViewHolder> holderRef;
      public final WeakReference<DownloadItemModel> modelRef;

      public DownloadProgressListener(TweetListAdapter adapter, DownloadItemModel model, BaseViewHolder holder) {
         this.adapterRef = new WeakReference<>(adapter);
         this.holderRef = new WeakReference<>(holder);
         this.modelRef = new WeakReference<>(model);
      }

      @Override
      public final void onFinish(DownloadRecord task) {
         BaseViewHolder holder = this.holderRef.get();
         TweetListAdapter adapter = this.adapterRef.get();
         if (holder != null && adapter != null) {
            View progressLayout = holder.getViewOrNull(2131296647);
            YypVideoPlayer player = (YypVideoPlayer)holder.getViewOrNull(2131296833);
            ProgressBar progressBar = (ProgressBar)holder.getViewOrNull(2131296608);
            DownloadItemModel model = (DownloadItemModel)task.getExtra(63);
            if (!TweetListAdapter.isViewRecycled(progressLayout, model)) {
               if (progressBar != null) {
                  progressBar.setProgress(100);
               }

               TweetListAdapter.updateDownloadState(model, holder);
               TweetListAdapter.refreshActiveItem(adapter);
               if (player != null) {
                  ShowActivity activity = adapter.activity;
                  if (activity != null && !activity.isDestroyed()) {
                     player.setUpLazy(TwitterShareHelper.toShareUri(model.getSaveFilePath()).toString(), true, null, null, " ");
                     activity.requestStoragePermission(new ActivityActionHandler(activity));
                  }
               }
            }
         }

      }

      @Override
      public final void onSuccess(DownloadRecord task, String info, boolean continued, long current, long total) {
         BaseViewHolder holder = this.holderRef.get();
         TweetListAdapter adapter = this.adapterRef.get();
         if (holder != null && adapter != null) {
            View progressLayout = holder.getViewOrNull(2131296647);
            ProgressBar progressBar = (ProgressBar)holder.getViewOrNull(2131296608);
            DownloadItemModel model = (DownloadItemModel)task.getExtra(63);
            if (!TweetListAdapter.isViewRecycled(progressLayout, model) && progressBar != null) {
               progressBar.setProgress(model.getPrecent());
            }
         }

      }

      @Override
      public final void onError(DownloadRecord task, Throwable error) {
         BaseViewHolder holder = this.holderRef.get();
         TweetListAdapter adapter = this.adapterRef.get();
         if (holder != null && adapter != null) {
            View progressLayout = holder.getViewOrNull(2131296647);
            DownloadItemModel model = (DownloadItemModel)task.getExtra(63);
            if (!TweetListAdapter.isViewRecycled(progressLayout, model)) {
               TweetListAdapter.updateDownloadState(model, holder);
            }
         }

      }

      @Override
      public final void onProgress(DownloadRecord task, long current, long total) {
         BaseViewHolder holder = this.holderRef.get();
         TweetListAdapter adapter = this.adapterRef.get();
         if (holder != null && adapter != null) {
            View progressLayout = holder.getViewOrNull(2131296647);
            ProgressBar progressBar = (ProgressBar)holder.getViewOrNull(2131296608);
            DownloadItemModel model = (DownloadItemModel)task.getExtra(63);
            if (!TweetListAdapter.isViewRecycled(progressLayout, model)) {
               if (progressBar != null) {
                  progressBar.setProgress(model.getPrecent());
               }

               TweetListAdapter.updateDownloadState(model, holder);
            }
         }

      }

      @Override
      public final void onSpeedUpdate(DownloadRecord task, long current, long total) {
         BaseViewHolder holder = this.holderRef.get();
         TweetListAdapter adapter = this.adapterRef.get();
         if (holder != null && adapter != null) {
            View progressLayout = holder.getViewOrNull(2131296647);
            DownloadItemModel model = (DownloadItemModel)task.getExtra(63);
            if (!TweetListAdapter.isViewRecycled(progressLayout, model)) {
               TweetListAdapter.updateDownloadState(model, holder);
            }
         }

      }

      @Override
      public final void onRetry(DownloadRecord task, long current, long total) {
         BaseViewHolder holder = this.holderRef.get();
         TweetListAdapter adapter = this.adapterRef.get();
         if (holder != null && adapter != null) {
            View progressLayout = holder.getViewOrNull(2131296647);
            ProgressBar progressBar = (ProgressBar)holder.getViewOrNull(2131296608);
            DownloadItemModel model = (DownloadItemModel)task.getExtra(63);
            if (!TweetListAdapter.isViewRecycled(progressLayout, model)) {
               DownloadItemModel boundModel = this.modelRef.get();
               if (boundModel != null) {
                  boundModel.setPrecent(model.getPrecent());
               }

               if (progressBar != null) {
                  progressBar.setProgress(model.getPrecent());
               }

               TweetListAdapter.updateDownloadState(model, holder);
            }
         }

      }

      @Override
      public final void onCancel(DownloadRecord task) {
         BaseViewHolder holder = this.holderRef.get();
         TweetListAdapter adapter = this.adapterRef.get();
         if (holder != null && adapter != null) {
            View progressLayout = holder.getViewOrNull(2131296647);
            DownloadItemModel model = (DownloadItemModel)task.getExtra(63);
            if (!TweetListAdapter.isViewRecycled(progressLayout, model)) {
               TweetListAdapter.updateDownloadState(model, holder);
            }
         }

      }
   }
}
