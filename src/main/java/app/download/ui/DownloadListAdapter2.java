/*
 * Binds each download group, a DownloadModel, into a list row. The row shows a favourite count, a
 * title, the author's avatar and name, a relative add time, and a nested grid of the group's items
 * served by its own DownloadAdapter. The shared editMode flag decides which views are shown and
 * which listeners each view gets. Child adapters are stored by download id, and refreshItemHeight
 * re-applies a group's content height to a row already on screen. Item actions go through a
 * presenter whose LoadingCallback shows a progress dialog while they run.
 */
package app.download.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.QuickAdapter;
import bitmap.CornerOptions;
import app.callback.ResultCallback;
import app.widget.LoadMoreItem;
import app.data.DataListener;
import app.listeners.MultiActionClickListener;
import app.listeners.NavigationClickListener;
import app.measurement.FormatUtils;
import app.measurement.ValueProvider;
import app.presenter.ItemActionPresenter;
import query.TweetQueryBuilder;
import transition.ImageOptions;
import app.util.ResourceHelper;
import imaging.ImageTransform;
import app.ui.ProgressDialog;
import app.ui.handlers.AttachMenuListener;
import app.ui.handlers.ExpandAnimationListener;
import app.ui.handlers.LoginExpandCallback;
import app.ui.handlers.MultiActionCallback;
import app.ui.handlers.MultiResultHandler;
import app.ui.handlers.ToolbarActionHandler;
import app.util.IntentHelper;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallavik.core.common.base.BaseDialog;
import com.vallavik.core.common.base.GlideRequestBuilder;
import com.vallavik.core.common.base.GlideRequestManager;
import com.vallavik.core.common.view.other.ExpandableTextView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadListAdapter2 extends QuickAdapter {
    /**
     * Optional; told through onDismiss after each checkbox flip in toggleSelected.
     */
    public MultiActionCallback selectionListener;
    /**
     * Read on every bind, so a change only affects rows bound after it.
     */
    public boolean editMode;
    /**
     * Optional; onItemClick forwards to it and does nothing when it is null.
     */
    public ToolbarActionHandler itemClickListener;
    /**
     * Handed to each child adapter as its compactMode.
     */
    public final boolean allowExpand;
    public final FragmentActivity activity;
    /**
     * Handed to each child adapter as its ownerKey.
     */
    public final String source;
    /**
     * Keyed by download id; binding a row again puts the new child adapter in place of the old one
     * for that group.
     */
    public final ConcurrentHashMap<String, DownloadAdapter> childAdapters;
    /**
     * Wraps an ItemActionPresenter whose callback is this adapter's LoadingCallback.
     */
    public final MultiResultHandler presenter;

    public DownloadListAdapter2(FragmentActivity activity, String source, boolean allowExpand) {
        super(2131492969, null);
        this.allowExpand = allowExpand;
        this.activity = activity;
        this.source = source;
        childAdapters = new ConcurrentHashMap<>();
        LoadingCallback callback = new LoadingCallback();
        // A weak reference lets the adapter be collected even while the presenter still holds the
        // callback, so each callback method checks for null.
        callback.adapterRef = new WeakReference<>(this);
        MultiResultHandler handler = new MultiResultHandler();
        ItemActionPresenter actionPresenter = new ItemActionPresenter();
        actionPresenter.callback = callback;
        handler.wrapped = actionPresenter;
        presenter = handler;
        DataListener dataListener = new DataListener();
        LoadMoreItem config = getLoadMoreItem();
        // If the base adapter has no load-more item, the data listener is not attached.
        if (config != null) {
            config.listener = dataListener;
        }
        setQueryBuilder(new TweetQueryBuilder());
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        DownloadModel model = (DownloadModel) o;
        ImageView coverImage = (ImageView) holder.getViewOrNull(2131296462);
        TextView authorName = (TextView) holder.getViewOrNull(2131296786);
        ImageView arrowIcon = (ImageView) holder.getViewOrNull(2131296484);
        RecyclerView childRecycler = (RecyclerView) holder.getViewOrNull(2131296664);
        TextView timeText = (TextView) holder.getViewOrNull(2131296771);
        View moreLayout = (LinearLayout) holder.getViewOrNull(2131296515);
        RelativeLayout contentLayout = (RelativeLayout) holder.getViewOrNull(2131296652);
        View expandLayout = (RelativeLayout) holder.getViewOrNull(2131296636);
        ExpandableTextView titleView = (ExpandableTextView) holder.getViewOrNull(2131296407);
        View authorLayout = (RelativeLayout) holder.getViewOrNull(2131296634);
        CheckBox checkBox = (CheckBox) holder.getViewOrNull(2131296359);
        TextView favCountText = (TextView) holder.getViewOrNull(2131296798);
        View favLayout = (RelativeLayout) holder.getViewOrNull(2131296637);
        View bottomIcon = (ImageView) holder.getViewOrNull(2131296466);
        View actionIcon = (ImageView) holder.getViewOrNull(2131296465);
        long favCount = model.getFavCount();
        // A positive count shows the favourite layout (0) with the formatted number; zero or a
        // negative count hides it (8).
        if (favCount > 0L) {
            favLayout.setVisibility(0);
            favCountText.setText(FormatUtils.formatNumber(model.getFavCount()));
        } else {
            favLayout.setVisibility(8);
        }
        // Taken before the blank check because listeners are attached to this inner text view
        // later, even when the title is hidden.
        View textView = titleView.getTextView();
        if (!ValueProvider.isBlank(model.getTitle())) {
            titleView.setVisibility(0);
            titleView.setText(model.getTitle());
        } else {
            titleView.setVisibility(8);
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        List<DownloadItemModel> downloadItemModels = model.getDownloadItemModels();
        // More items than viewRowCount shows the expand bar and drops the bottom margin. For
        // example, 5 items with a count of 3 shows the bar, while 3 items hides it and adds a 6 dp
        // margin. Both branches take the height from the model's current height.
        if (downloadItemModels.size() > model.getViewRowCount()) {
            ResourceHelper resourceHelper = ResourceHelper.AppContextHolder.instance;
            layoutParams.bottomMargin = ResourceHelper.dpToPx(0.0);
            layoutParams.height = model.getCurrentHeight();
            expandLayout.setVisibility(0);
        } else {
            ResourceHelper resourceHelper = ResourceHelper.AppContextHolder.instance;
            layoutParams.bottomMargin = ResourceHelper.dpToPx(6.0);
            layoutParams.height = model.getCurrentHeight();
            expandLayout.setVisibility(8);
        }
        // Makes the changed margin and height take effect on a row that may be recycled.
        contentLayout.requestLayout();
        checkBox.setChecked(model.isSelected());
        // Three states. In normal mode the checkbox is hidden and the content is shown. A removed
        // group hides the content, grid and expand bar in either mode. In edit mode the checkbox
        // replaces the arrow, and the content and grid are shown.
        if (!editMode && !model.isRemove()) {
            checkBox.setVisibility(8);
            arrowIcon.setVisibility(0);
            contentLayout.setVisibility(0);
            childRecycler.setVisibility(0);
        } else if (model.isRemove()) {
            checkBox.setVisibility(8);
            arrowIcon.setVisibility(0);
            contentLayout.setVisibility(8);
            childRecycler.setVisibility(8);
            expandLayout.setVisibility(8);
        } else {
            checkBox.setVisibility(0);
            arrowIcon.setVisibility(8);
            contentLayout.setVisibility(0);
            childRecycler.setVisibility(0);
        }
        DownloadUserModel downloadUser = model.getDownloadUser();
        FragmentActivity activity = this.activity;
        // Set to arrowIcon on every path below; the arrow's click and long-click listeners are
        // attached through it.
        View view;
        // The avatar and author name are set only when the group has a user and the activity is
        // not destroyed, so Glide is not started for a destroyed activity.
        if (downloadUser != null && !activity.isDestroyed()) {
            l1: {
                if (coverImage != null) {
                    Throwable e2;
                    l2: {
                        GlideRequestBuilder<Drawable> requestBuilder;
                        CornerOptions cornerOptions;
                        // Any exception while building or starting the avatar load is printed and
                        // skipped, and the author name is still set afterwards.
                        try {
                            requestBuilder = ((GlideRequestManager) Glide.with(getContext()))
                                    .loadString(downloadUser.getAutherIcon());
                            cornerOptions = new CornerOptions();
                            view = arrowIcon;
                        } catch (Exception e3) {
                            e2 = e3;
                            view = arrowIcon;
                            break l2;
                        }
                        try {
                            requestBuilder.transform(cornerOptions, new ImageTransform(0))
                                    .placeholder(ResourceHelper.AppContextHolder.instance.getDrawable(2131165368))
                                    .transition(ImageOptions.defaultOptions())
                                    .into(coverImage);
                            break l1;
                        } catch (Exception e3) {
                            e2 = e3;
                        }
                    }
                    e2.printStackTrace();
                } else {
                    view = arrowIcon;
                }
            }
            authorName.setText(downloadUser.getAutherUserName());
        } else {
            view = arrowIcon;
        }
        timeText.setText(FormatUtils.formatRelativeTime(model.getAddTime()));
        // Each bind builds a new child adapter for the group's items. An empty group clears the
        // grid's adapter, so a recycled row shows no leftover items.
        if (downloadItemModels.size() > 0) {
            int itemHeight = model.getItemHeight();
            int layoutPosition = holder.getLayoutPosition();
            DownloadAdapter childAdapter = new DownloadAdapter(2131492970, null);
            ResourceHelper resourceHelper = ResourceHelper.AppContextHolder.instance;
            ResourceHelper.dpToPx(120.0);
            childAdapter.ownerKey = this.source;
            childAdapter.itemHeight = itemHeight;
            childAdapter.activity = activity;
            childAdapter.compactMode = allowExpand;
            childAdapter.position = layoutPosition;
            childAdapter.listener = this;
            childAdapter.downloadModel = model;
            childAdapter.setList(model.getDownloadItemModels());
            getContext();
            int viewRowCount = model.getViewRowCount();
            childRecycler.setLayoutManager(new NonScrollingGridLayoutManager(viewRowCount));
            childRecycler.setAdapter(childAdapter);
            childAdapters.put(model.getDownloadId(), childAdapter);
            // In edit mode child items get only a ToggleCheckListener bound to this row's
            // checkbox. Otherwise they get an ItemLongClickListener and an AttachMenuListener.
            if (editMode) {
                childAdapter.clickListener = new ToggleCheckListener(this, model, checkBox);
            } else {
                childAdapter.holderListener = new ItemLongClickListener(this, holder);
                childAdapter.clickListener = new AttachMenuListener(this, model);
            }
        } else {
            childRecycler.setAdapter(null);
        }
        // The expand bar gets its listener in both modes, with the model and the content layout
        // whose height is applied above.
        expandLayout.setOnClickListener(new ExpandAnimationListener(this, model, contentLayout, 1));
        // Edit mode sends taps on the more layout, author, title text, arrow, avatar and grid to
        // listeners that hold this model and checkbox. It also hides both action icons.
        if (editMode) {
            moreLayout.setOnClickListener(new DownloadClickListener2(this, model, checkBox, 0));
            authorLayout.setOnClickListener(new DownloadClickListener2(this, model, checkBox, 0));
            textView.setOnClickListener(new CheckBoxClickListener2(this, model, checkBox));
            view.setOnClickListener(new ToggleSelectClickListener(this, model, checkBox, 0));
            if (coverImage != null) {
                coverImage.setOnClickListener(new RecentUserClickListener(this, model, checkBox, 0));
            }
            childRecycler.setOnClickListener(new SelectVideoClickListener(this, model, checkBox, 0));
            setVisibilityIfPresent(actionIcon, 8);
            setVisibilityIfPresent(bottomIcon, 8);
        } else {
            // Normal mode shows the action icons and gives each part of the row a long-click
            // listener that holds the view holder.
            setVisibilityIfPresent(actionIcon, 0);
            setVisibilityIfPresent(bottomIcon, 0);
            expandLayout.setOnLongClickListener(new ItemLongClickListener(this, holder));
            childRecycler.setOnLongClickListener(new DownloadLongClickListener(this, holder));
            textView.setOnLongClickListener(new SaveTypeLongClickListener(this, holder));
            authorLayout.setOnLongClickListener(new UserLongClickListener(this, holder));
            if (coverImage != null) {
                coverImage.setOnLongClickListener(new PostLongClickListener(this, holder));
            }
            view.setOnLongClickListener(new ListLongClickListener(this, holder));
            moreLayout.setOnLongClickListener(new HistoryLongClickListener(this, holder));
            // The title view's content and toggle views may be null and are wired only when
            // present.
            View contentView = titleView.contentView;
            if (contentView != null) {
                contentView.setOnClickListener(new MultiActionClickListener(0, titleView));
            }
            View toggleButton = titleView.toggleButton;
            if (toggleButton != null) {
                toggleButton.setOnClickListener(new NavigationClickListener(0, titleView));
            }
            view.setOnClickListener(new ModelClickListener(this, model, 1));
            if (coverImage != null) {
                coverImage.setOnClickListener(new ModelClickListener2(this, model, 1));
            }
            authorLayout.setOnClickListener(new ModelActionListener(this, model));
            titleView.setOnUserOrTagClickListener(new LoginExpandCallback(this));
        }
        // The checkbox gets its listener and tag in both modes; the tag holds this row's model.
        checkBox.setOnClickListener(new CheckBoxClickListener(this, checkBox, model, 0));
        checkBox.setTag(model);
        // Both action icons get click listeners in both modes, even though edit mode has hidden
        // them.
        if (actionIcon != null) {
            actionIcon.setOnClickListener(new ModelClickListener(this, model, 0));
        }
        if (bottomIcon != null) {
            bottomIcon.setOnClickListener(new ModelClickListener2(this, model, 0));
        }
    }

    /**
     * The new state comes from the box's current check, not from the model, so both end up equal.
     * For example, an unchecked box sets both the model and the box to true. selectionListener, if
     * set, is told afterwards.
     */
    public final void toggleSelected(DownloadModel model, CheckBox box) {
        boolean selected = !box.isChecked();
        model.setSelected(selected);
        box.setChecked(selected);
        MultiActionCallback listener = selectionListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Passes this adapter, the view and the holder's current layout position on as
     * onItemLongClick.
     */
    public final void onItemClick(View view, BaseViewHolder holder) {
        ToolbarActionHandler handler = itemClickListener;
        if (handler != null) {
            handler.onItemLongClick(this, view, holder.getLayoutPosition());
        }
    }

    /**
     * Applies the same margin, height and expand-bar rule as convert to a row already bound.
     * Positions out of range, or rows whose two layouts are not found, are ignored.
     */
    public final void refreshItemHeight(int i, DownloadModel model) {
        if (i >= 0 && i < getItemCount()) {
            RelativeLayout layout = (RelativeLayout) getViewByPosition(i, 2131296652);
            View view = (RelativeLayout) getViewByPosition(i, 2131296636);
            if (layout != null && view != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                if (model.getDownloadItemModels().size() > model.getViewRowCount()) {
                    ResourceHelper resourceHelper = ResourceHelper.AppContextHolder.instance;
                    layoutParams.bottomMargin = ResourceHelper.dpToPx(0.0);
                    layoutParams.height = model.getCurrentHeight();
                    view.setVisibility(0);
                } else {
                    ResourceHelper resourceHelper = ResourceHelper.AppContextHolder.instance;
                    layoutParams.bottomMargin = ResourceHelper.dpToPx(6.0);
                    layoutParams.height = model.getCurrentHeight();
                    view.setVisibility(8);
                }
                layout.requestLayout();
            }
        }
    }

    // Shows a progress dialog while an item action runs and dismisses it once a result arrives.
    public static final class LoadingCallback implements ResultCallback {
        /**
         * Checked in each callback. Once the adapter is gone, onStart shows nothing and onSuccess
         * skips the dismiss.
         */
        public WeakReference<DownloadListAdapter2> adapterRef;
        /**
         * Set by onStart; stays null if the activity was not alive or showing the dialog failed.
         */
        public ProgressDialog loadingDialog;

        /**
         * Dismisses the dialog whether or not the adapter still exists. A failure to dismiss is
         * printed, not thrown.
         */
        @Override
        public final void onError(int i, String s) {
            BaseDialog dialog = loadingDialog;
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        @Override
        public final void onSuccess(Object o) {
            DownloadModel model = (DownloadModel) o;
            // Unlike onError, this dismisses only while the adapter is still reachable.
            if ((DownloadListAdapter2) adapterRef.get() != null) {
                BaseDialog dialog = loadingDialog;
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }

        /**
         * Builds a dialog titled with a string resource and shows it only while the activity is
         * alive. Any exception leaves loadingDialog null.
         */
        @Override
        public final void onStart() {
            DownloadListAdapter2 adapter = adapterRef.get();
            if (adapter != null) {
                FragmentActivity activity = adapter.activity;
                String message = ResourceHelper.AppContextHolder.instance.getString(2131755146);
                ProgressDialog progressDialog;
                try {
                    if (IntentHelper.isActivityAlive(activity)) {
                        progressDialog = new ProgressDialog(activity);
                        progressDialog.setTitleText(message);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    } else {
                        progressDialog = null;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    progressDialog = null;
                }
                loadingDialog = progressDialog;
                if (progressDialog != null) {
                    // After show, cancelable is set back to true, so the false set before show
                    // does not last.
                    progressDialog.setCancelable(true);
                }
            }
        }
    }
}
