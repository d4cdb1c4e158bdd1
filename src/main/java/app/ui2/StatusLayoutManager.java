/*
 * Wraps a container view in a RootFrameLayout that switches between status views, each described
 * by a ViewStub. Builder collects the context, container, stubs, content id and listener. build
 * constructs the manager, which creates the root layout, links it back to the manager and inserts
 * it into the container, then calls showLoading. showLoading, showContent and showError hand their
 * change to ResourceHelper.post, while showEmpty and dismiss switch the status at once on the
 * calling thread.
 */
package app.ui2;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewStub;

import app.util.ResourceHelper;
import app.status.EventListener;

import com.vallavik.core.common.view.status.RootFrameLayout;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

public final class StatusLayoutManager {
   
    /**
     * ViewClickListener kind 0 calls this listener's onStatusViewClick when a status view is
     * clicked.
     */
    public final EventListener config;
    /**
     * Copied from the Builder, where useDefaults sets it to true; ConfigSaveTask checks the layout
     * manager's enabled flag before it shows status 1.
     */
    public final boolean enabled;
    public final int contentId;
    public final ViewStub loadingStub;
    public final ViewStub retryStub;
    public final ViewStub networkErrorStub;
    public final ViewStub contentStub;
    public final ViewStub errorStub;
    public final ViewStub emptyStub;
    public final RootFrameLayout rootLayout;

    public static final class Builder {
        public Context context;
        public EventListener config;
        public boolean enabled;
        public ViewGroup container;
        public int contentId;
        public ViewStub loadingStub;
        public ViewStub retryStub;
        public ViewStub networkErrorStub;
        public ViewStub contentStub;
        public ViewStub errorStub;
        public ViewStub emptyStub;

        public Builder() {
        }

        /**
         * Gives every stub a fixed layout resource, sets contentId to R.id.content and sets
         * enabled. context must be set first, because each ViewStub is created with it. container
         * and config are left unchanged, so the caller still has to set them.
         */
        public final void useDefaults() {
            Context context = this.context;
            ViewStub viewStub = new ViewStub(context);
            this.loadingStub = viewStub;
            viewStub.setLayoutResource(2131493027);
            ViewStub viewStub2 = new ViewStub(context);
            this.errorStub = viewStub2;
            viewStub2.setLayoutResource(2131493029);
            ViewStub viewStub3 = new ViewStub(context);
            this.emptyStub = viewStub3;
            viewStub3.setLayoutResource(2131493023);
            ViewStub viewStub4 = new ViewStub(context);
            this.networkErrorStub = viewStub4;
            viewStub4.setLayoutResource(2131493031);
            setContentLayout(2131493025);
            ViewStub viewStub5 = new ViewStub(context);
            this.retryStub = viewStub5;
            viewStub5.setLayoutResource(2131493033);
            this.contentId = R.id.content;
            this.enabled = true;
        }

        /**
         * Creates a new stub on each call, so a later call replaces the content stub that
         * useDefaults made.
         */
        public final void setContentLayout(int layoutResId) {
            ViewStub viewStub = new ViewStub(this.context);
            this.contentStub = viewStub;
            viewStub.setLayoutResource(layoutResId);
        }

        /**
         * showLoading only posts its change, so the new manager's status switches when the posted
         * task runs, not before build returns.
         */
        public final StatusLayoutManager build() {
            StatusLayoutManager statusLayoutManager = new StatusLayoutManager(this);
            statusLayoutManager.showLoading();
            return statusLayoutManager;
        }
    }

    public static Builder builder(Context context) {
        Builder builder = new Builder();
        builder.context = context;
        return builder;
    }

    public StatusLayoutManager(Builder builder) {
        Context context = builder.context;
        this.config = builder.config;
        this.enabled = builder.enabled;
        this.contentId = builder.contentId;
        this.loadingStub = builder.loadingStub;
        this.retryStub = builder.retryStub;
        this.networkErrorStub = builder.networkErrorStub;
        this.contentStub = builder.contentStub;
        this.errorStub = builder.errorStub;
        this.emptyStub = builder.emptyStub;
        RootFrameLayout rootFrameLayout = new RootFrameLayout(context);
        this.rootLayout = rootFrameLayout;
        // -1 is MATCH_PARENT for both width and height, so the root layout fills its parent.
        rootFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        rootFrameLayout.setStatusLayoutManager(this);
        ViewGroup viewGroup = builder.container;
        try {
            // Inserts the root layout at index childCount - 1, just before the container's last
            // child: with 3 children it goes to index 2. With an empty container the index is -1,
            // which addView treats as adding at the end. If the container is null or the insert
            // throws, the exception is printed and the root layout is left unattached.
            viewGroup.addView(rootFrameLayout, viewGroup.getChildCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The view of the empty status, once showEmpty has inflated it. */
    public android.view.View emptyView;

    /**
     * Shows the empty status at once (not posted), so the caller can fill emptyView right after.
     */
    public final void showEmpty() {
        RootFrameLayout rootFrameLayout = this.rootLayout;
        if (rootFrameLayout == null) {
            return;
        }
        // emptyView is read after inflateStatus, so it holds the view stored for status 3 before
        // that status is shown.
        rootFrameLayout.inflateStatus(3);
        emptyView = rootFrameLayout.views.get(3);
        rootFrameLayout.showStatus(3);
    }

    /**
     * Shows the content status at once (not posted), so the caller can fill its views right after.
     */
    public final void dismiss() {
        RootFrameLayout rootFrameLayout = this.rootLayout;
        if (rootFrameLayout == null) {
            return;
        }
        // Unlike the ConfigSaveTask path, this shows status 1 without checking enabled or the
        // inflate result, and any exception reaches the caller.
        rootFrameLayout.inflateStatus(1);
        rootFrameLayout.showStatus(1);
    }

    /**
     * Returns the root layout's isContentVisible flag, or false when there is no root layout.
     */
    public final boolean isLoading() {
        RootFrameLayout rootFrameLayout = this.rootLayout;
        if (rootFrameLayout == null) {
            return false;
        }
        return rootFrameLayout.isContentVisible;
    }

    public final void showLoading() {
        RootFrameLayout rootFrameLayout = this.rootLayout;
        if (rootFrameLayout == null) {
            return;
        }
        ResourceHelper resourceHelper = ResourceHelper.AppContextHolder.resources;
        // StatusUpdateTask kind 0 shows status 2 on the root layout if inflateStatus returns true.
        resourceHelper.post(new StatusUpdateTask(rootFrameLayout, 0));
    }

    public final void showContent() {
        if (this.rootLayout == null) {
            return;
        }
        ResourceHelper resourceHelper = ResourceHelper.AppContextHolder.resources;
        // BaseRefreshTask kind 0 gets this manager and shows status 5 on its root layout.
        resourceHelper.post(new BaseRefreshTask(0, this));
    }

    public final void showError() {
        RootFrameLayout rootFrameLayout = this.rootLayout;
        if (rootFrameLayout == null) {
            return;
        }
        ResourceHelper resourceHelper = ResourceHelper.AppContextHolder.resources;
        // ConfigSaveTask kind 0 shows status 1 only if the layout manager's enabled flag is set.
        resourceHelper.post(new ConfigSaveTask(0, rootFrameLayout));
    }
}
