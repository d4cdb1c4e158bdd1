/*
 * Pages through ShowActivity's items one at a time and reports page changes back to it. A
 * PagerSnapHelper, attached when the manager joins a window, snaps scrolling to one item. When
 * scrolling comes to rest, the snapped position is compared with the last settled page. On a move,
 * playback is paused if the page being left holds a video, and the new item is then refreshed.
 * canScroll and allowScroll gate horizontal scrolling separately, and vertical scrolling is always
 * off.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver.view;

import app.ui.handlers.ActivityActionHandler;
import app.ui.handlers.MultiResultHandler;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.android.model.DownloadItemModel;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.ShowActivity;

import player.PlayerHolder;

public class PagerLayoutManager extends LinearLayoutManager {
    public boolean allowScroll;
    public boolean canScroll;
    /**
     * currentPage is the snapped position from the latest settle. lastPage keeps the earlier one
     * until after the handler calls, so the two can be compared.
     */
    public volatile int currentPage = 0;
    /**
     * Its wrapped object is cast to ShowActivity, so it must wrap one.
     */
    public MultiResultHandler handler;
    public volatile int lastPage = 0;
    /**
     * Must be assigned before the manager is attached to a window, where it is used without a null
     * check.
     */
    public PagerSnapHelper snapHelper;

    public PagerLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /**
     * Returns canScroll; onScrollStateChanged uses it to decide whether to look for a snapped view.
     */
    @Override
    public final boolean canScrollHorizontally() {
        return this.canScroll;
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Exceptions from the base layout pass are printed and dropped instead of being thrown out
        // of RecyclerView's layout.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onScrollStateChanged(int state) {
        if (state == 0) {
            // Scrolling settled: find the view snapped to the centre
            PagerSnapHelper helper = this.snapHelper;
            View view;
            // With horizontal scrolling off, no snap view is sought, so a settle leaves both page
            // fields unchanged.
            if (canScrollHorizontally()) {
                view = helper.findSnapView(this);
            } else {
                view = null;
            }
            if (view != null) {
                int position = getPosition(view);
                boolean pageChanged = false;
                if (this.currentPage != position) {
                    this.currentPage = position;
                    pageChanged = true;
                }
                // Example: lastPage is 2 and the snap lands on 3. currentPage becomes 3, the
                // counter updates, item 2 is paused if it is a video, item 3 is refreshed, and
                // lastPage becomes 3. Settling on 3 again does nothing.
                if (this.currentPage != this.lastPage) {
                    MultiResultHandler multiResultHandler = this.handler;
                    if (multiResultHandler != null) {
                        int previousPage = this.lastPage;
                        ShowActivity previousActivity = (ShowActivity) multiResultHandler.wrapped;
                        previousActivity.updatePageCounter();
                        // The item looked up is the page being left, not the new one.
                        DownloadItemModel downloadItemModel = (DownloadItemModel) previousActivity.adapter.getItem(previousPage);
                        if (downloadItemModel != null && downloadItemModel.isVideo()) {
                            // Pause failures are printed, so the new item is still refreshed.
                            try {
                                if (PlayerHolder.instance().listener() != null) {
                                    PlayerHolder.instance().listener().onVideoPause();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if (pageChanged) {
                    MultiResultHandler multiResultHandler2 = this.handler;
                    if (multiResultHandler2 != null) {
                        getItemCount();
                        ShowActivity showActivity = (ShowActivity) multiResultHandler2.wrapped;
                        showActivity.currentPosition = position;
                        showActivity.refreshCurrentItem();
                        showActivity.runAction(new ActivityActionHandler(showActivity));
                    }
                }
                this.lastPage = this.currentPage;
            }
        }
    }

    @Override
    public final int scrollHorizontallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When allowScroll is false, the base class still runs but with a delta of zero, so the
        // content doesn't move.
        if (this.allowScroll) {
            return super.scrollHorizontallyBy(delta, recycler, state);
        }
        return super.scrollHorizontallyBy(0, recycler, state);
    }

    @Override
    public final void onAttachedToWindow(RecyclerView recyclerView) {
        // Attach the snap helper to this RecyclerView
        PagerSnapHelper helper = this.snapHelper;
        helper.attachToRecyclerView(recyclerView);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            public View firstView = null;

            @Override
            public final void onChildViewAttachedToWindow(View view) {
                // Only the first attached child is recorded. Its position seeds both page fields,
                // giving the first settle a baseline, and the activity gets one initial refresh.
                // Later attaches are ignored because firstView stays set.
                if (this.firstView == null) {
                    this.firstView = view;
                    int position = getPosition(view);
                    PagerLayoutManager pagerLayoutManager2 = PagerLayoutManager.this;
                    pagerLayoutManager2.currentPage = position;
                    pagerLayoutManager2.lastPage = position;
                    MultiResultHandler multiResultHandler = pagerLayoutManager2.handler;
                    if (multiResultHandler != null) {
                        ShowActivity showActivity = (ShowActivity) multiResultHandler.wrapped;
                        showActivity.refreshCurrentItem();
                        showActivity.runAction(new ActivityActionHandler(showActivity));
                    }
                }
            }

            @Override
            public final void onChildViewDetachedFromWindow(View view) {
            }
        });
    }
}
