package talredor.twitterdownloader.twittervideodownloader.twittersaver.view;

import app.ui.handlers.ActivityActionHandler;
import app.ui.handlers.MultiResultHandler;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u_2;

import com.android.model.DownloadItemModel;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.ShowActivity;

import player.PlayerHolder;

/**
 * Paging layout manager. It tracks the settled page and tells the ShowActivity behind handler when
 * it changes.
 */
public class PagerLayoutManager extends LinearLayoutManager {
    public boolean allowScroll;
    public boolean canScroll;
    /**
     * Volatile because the child-attach listener and the scroll-state callback both write these.
     */
    public volatile int currentPage = 0;
    public MultiResultHandler handler;
    public volatile int lastPage = 0;
    public u_2 snapHelper;

    public PagerLayoutManager(int orientation) {
        super(orientation);
    }

    /**
     * Returns canScroll; i0 uses it to decide whether to look for a snapped view.
     */
    @Override
    public final boolean d() {
        return this.canScroll;
    }

    @Override
    public final boolean e() {
        return false;
    }

    /**
     * Any exception from the base layout pass is printed and dropped, so a failed layout leaves
     * the pager as it was instead of crashing.
     */
    @Override
    public final void e0(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.e0(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void i0(int state) {
        if (state == 0) {
            // Scrolling settled: find the view snapped to the centre
            u_2 helper = this.snapHelper;
            View view;
            // When canScroll is false no view is looked up, so page tracking stops.
            if (d()) {
                view = u_2.d(this, helper.e(this));
            } else {
                view = null;
            }
            if (view != null) {
                int position = RecyclerView.p_2.I(view);
                boolean pageChanged = false;
                if (this.currentPage != position) {
                    this.currentPage = position;
                    pageChanged = true;
                }
                // Leaving a page pauses playback if that page holds a video. handler.wrapped must
                // be a ShowActivity or the cast throws.
                if (this.currentPage != this.lastPage) {
                    MultiResultHandler multiResultHandler = this.handler;
                    if (multiResultHandler != null) {
                        int previousPage = this.lastPage;
                        ShowActivity previousActivity = (ShowActivity) multiResultHandler.wrapped;
                        previousActivity.updatePageCounter();
                        // getItem may return null for a stale index; such a page is then not
                        // paused.
                        DownloadItemModel downloadItemModel = (DownloadItemModel) previousActivity.adapter.getItem(previousPage);
                        if (downloadItemModel != null && downloadItemModel.isVideo()) {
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
                        C();
                        ShowActivity showActivity = (ShowActivity) multiResultHandler2.wrapped;
                        showActivity.currentPosition = position;
                        showActivity.refreshCurrentItem();
                        showActivity.runAction(new ActivityActionHandler(showActivity));
                    }
                }
                // Always synced after a settle, so the next settle compares against the page just
                // shown.
                this.lastPage = this.currentPage;
            }
        }
    }

    @Override
    public final int o0(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When scrolling is not allowed, the base method still runs with a zero delta, so nothing
        // moves but the call still completes.
        if (this.allowScroll) {
            return super.o0(delta, recycler, state);
        }
        return super.o0(0, recycler, state);
    }

    /**
     * snapHelper must be set before the view is attached, or this throws a NullPointerException.
     */
    @Override
    public final void S(RecyclerView recyclerView) {
        // Attach the snap helper to this RecyclerView
        u_2 helper = this.snapHelper;
        if (helper.a != recyclerView) {
            RecyclerView.OnScrollListener scrollListener = helper.b;
            RecyclerView recyclerView2 = helper.a;
            if (recyclerView2 != null) {
                recyclerView2.removeOnScrollListener(scrollListener);
                helper.a.setOnFlingListener(null);
            }
            helper.a = recyclerView;
            // Throws if the RecyclerView already has a fling listener, since the helper must own
            // fling handling.
            if (recyclerView.getOnFlingListener() != null) {
                throw new IllegalStateException("An instance of OnFlingListener already set.");
            }
            helper.a.addOnScrollListener(scrollListener);
            helper.a.setOnFlingListener(helper);
            new Scroller(helper.a.getContext(), new DecelerateInterpolator());
            helper.b();
        }
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            public View firstView = null;

            // Only the first child attached sets the starting page; later attachments are ignored.
            @Override
            public final void a(View view) {
                if (this.firstView == null) {
                    this.firstView = view;
                    int position = RecyclerView.p_2.I(view);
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
            public final void b(View view) {
            }
        });
    }
}
