/*
 * Binds each download item of one post into a list row and keeps that row updated while the item
 * downloads. convert sizes the row, loads the item's image, registers a weakly held
 * ProgressListener with DownloadManager under the item id and ownerKey, queues a background
 * progress check answered by ProgressCallbackTask, and wires the buttons. bindDownloadState
 * chooses which views show for the item's state, and bindSizeInfo fills in size and length. The
 * item is stored as one view's tag, so late callbacks can tell through isDifferentItem whether the
 * recycled row still shows their item.
 */
package app.download.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseListAdapter;
import app.download3.DownloadTask;
import app.download3.TwitterShareHelper;
import app.download.permission.DownloadStarter;
import app.download.DownloadListener;
import app.download.DownloadManager;
import app.download.tasks.DownloadRecord;
import app.executor.AppExecutors;
import app.files.FileUtils;
import app.measurement.FormatUtils;
import app.measurement.ValueProvider;
import transform.RoundedCornersTransform;
import app.util.IntentHelper;
import app.util.ResourceHelper;
import bitmap.CornerOptions;
import transition.ImageOptions;
import views.ViewUtils;
import app.download.task.DownloadTaskRunnable;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallavik.core.common.base.GlideRequestBuilder;
import com.vallavik.core.common.base.GlideRequestManager;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.HistoryActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadAdapter extends BaseListAdapter {
    /**
     * When true, bindSizeInfo shows an icon next to the size and never shows the length.
     */
    public boolean compactMode;
    /**
     * Checked before each image load, and used by openDetailPage to decide which activity runs a
     * detail action.
     */
    public FragmentActivity activity;
    /**
     * Asked to recompute this post's row height after an item is removed.
     */
    public DownloadListAdapter2 listener;
    /** Told of a tap on an item (the post's item menu, or the post's selection in select mode). */
    public app.adapter.OnItemClickListener clickListener;
    /** Told of a long press on an item (starts the select mode). */
    public View.OnLongClickListener holderListener;
    /**
     * The post whose items this adapter shows; onItemRemoved writes the remaining list back into
     * it.
     */
    public DownloadModel downloadModel;
    /**
     * Key under which this adapter's progress listeners are registered for each item id;
     * onItemRemoved removes the entry stored under this key.
     */
    public String ownerKey;
    /**
     * Height forced onto every row's layout params in convert.
     */
    public int itemHeight;
    /**
     * Passed together with downloadModel to listener.refreshItemHeight when an item is removed.
     */
    public int position;

    /**
     * Shows one set of views per state, where 0 is VISIBLE and 8 is GONE. States 1 and 4 show the
     * bar and the view that carries the item tag. State 2 shows the bar and one of the two views
     * wired to DownloadClickListener2, and state 3 shows only the other. State 5 hides all of
     * these and shows the extra view only for videos. Any other state, such as -1, hides just that
     * extra view and leaves the rest as the last bind set them.
     */
    public final void bindDownloadState(DownloadItemModel downloadItemModel, BaseViewHolder baseViewHolder) {
        int downloadState = downloadItemModel.getDownloadState();
        RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.getViewOrNull(2131296647);
        RelativeLayout relativeLayout2 = (RelativeLayout) baseViewHolder.getViewOrNull(2131296629);
        RelativeLayout relativeLayout3 = (RelativeLayout) baseViewHolder.getViewOrNull(2131296660);
        TextView textView = (TextView) baseViewHolder.getViewOrNull(2131296815);
        ProgressBar progressBar = (ProgressBar) baseViewHolder.getViewOrNull(2131296608);
        RelativeLayout relativeLayout4 = (RelativeLayout) baseViewHolder.getViewOrNull(2131296649);
        // Hidden first so that only state 5 with a video can show it.
        setViewVisibility(relativeLayout4, 8);
        if (downloadState == 1) {
            // Only states 1 and 5 refresh the size and length text.
            bindSizeInfo(downloadItemModel, baseViewHolder);
            setViewVisibility(progressBar, 0);
            setViewVisibility(relativeLayout, 0);
            setViewVisibility(relativeLayout2, 8);
            setViewVisibility(relativeLayout3, 8);
            setViewVisibility(textView, 8);
            setViewVisibility(relativeLayout4, 8);
            return;
        } else if (downloadState == 2) {
            setViewVisibility(progressBar, 0);
            setViewVisibility(relativeLayout, 8);
            setViewVisibility(textView, 8);
            setViewVisibility(relativeLayout2, 0);
            setViewVisibility(relativeLayout3, 8);
            setViewVisibility(relativeLayout4, 8);
            return;
        } else if (downloadState == 3) {
            setViewVisibility(progressBar, 8);
            setViewVisibility(relativeLayout, 8);
            setViewVisibility(relativeLayout2, 8);
            setViewVisibility(relativeLayout3, 0);
            setViewVisibility(textView, 8);
            setViewVisibility(relativeLayout4, 8);
            return;
        } else if (downloadState == 4) {
            setViewVisibility(progressBar, 0);
            setViewVisibility(relativeLayout, 0);
            setViewVisibility(relativeLayout2, 8);
            setViewVisibility(relativeLayout3, 8);
            setViewVisibility(textView, 8);
            setViewVisibility(relativeLayout4, 8);
            if (downloadItemModel.isVideo()) {
                // For a video in state 4 the manager's status text is shown when it is non-blank;
                // a blank text leaves the view hidden.
                String statusText = DownloadManager.DownloadManagerHolder.instance.getStatusText(downloadItemModel);
                if (!ValueProvider.isBlank(statusText)) {
                    setViewVisibility(textView, 0);
                    if (textView != null) {
                        textView.setText(statusText);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        } else if (downloadState != 5) {
            return;
        } else {
            bindSizeInfo(downloadItemModel, baseViewHolder);
            setViewVisibility(progressBar, 8);
            setViewVisibility(relativeLayout, 8);
            setViewVisibility(relativeLayout2, 8);
            setViewVisibility(relativeLayout3, 8);
            setViewVisibility(textView, 8);
            if (downloadItemModel.isVideo()) {
                setViewVisibility(relativeLayout4, 0);
            }
        }
    }

    /**
     * Starts with the size, length and icon views hidden, so a non-video item shows none of them.
     * In compact mode the icon and the formatted size show. Otherwise the size and length show,
     * and a missing length is read from the saved file in the background and delivered through
     * VideoDurationListener.
     */
    public final void bindSizeInfo(DownloadItemModel downloadItemModel, BaseViewHolder baseViewHolder) {
        TextView textView = (TextView) baseViewHolder.getViewOrNull(2131296814);
        ImageView imageView = (ImageView) baseViewHolder.getViewOrNull(2131296468);
        TextView textView2 = (TextView) baseViewHolder.getViewOrNull(2131296797);
        setViewVisibility(textView, 8);
        setViewVisibility(textView2, 8);
        setViewVisibility(imageView, 8);
        if (downloadItemModel.isVideo()) {
            String formatFileSize;
            if (this.compactMode) {
                setViewVisibility(imageView, 0);
                if (!(imageView == null)) {
                    imageView.setImageDrawable(ResourceHelper.AppContextHolder.resources.getDrawable(2131165475));
                }
                formatFileSize = FormatUtils.formatFileSize(downloadItemModel.getFileSize());
                // The size view stays hidden whenever formatFileSize returns a blank string.
                if (!ValueProvider.isBlank(formatFileSize)) {
                    setViewVisibility(textView, 0);
                    if (!(textView == null)) {
                        textView.setText(formatFileSize);
                        return;
                    }
                    return;
                }
                return;
            }
            formatFileSize = FormatUtils.formatFileSize(downloadItemModel.getFileSize());
            if (!ValueProvider.isBlank(formatFileSize)) {
                setViewVisibility(textView, 0);
                if (!(textView == null)) {
                    textView.setText(formatFileSize);
                }
            }
            ViewUtils.resetView(textView2, baseViewHolder);
            // A non-blank length already stored on the model is shown at once and skips the
            // background read.
            if (!ValueProvider.isBlank(downloadItemModel.getLengthStr())) {
                setViewVisibility(textView2, 0);
                if (!(textView2 == null)) {
                    textView2.setText(downloadItemModel.getLengthStr());
                    return;
                }
                return;
            }
            // Length not known yet: read it from the saved file in the background
            AppExecutors.AppExecutorsHolder.executor.execute(new DownloadTask(3, downloadItemModel.getSaveFilePath(), new VideoDurationListener(this, textView2, baseViewHolder, downloadItemModel)));
        }
    }

    @Override // base.BaseListAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        DownloadItemModel downloadItemModel = (DownloadItemModel) obj;
        ViewGroup.LayoutParams layoutParams = baseViewHolder.itemView.getLayoutParams();
        // Applied on every bind, so every row takes the height currently set on this adapter,
        // whatever height a recycled row had before.
        layoutParams.height = this.itemHeight;
        baseViewHolder.itemView.setLayoutParams(layoutParams);
        ImageView imageView = (ImageView) baseViewHolder.getViewOrNull(2131296487);
        View relativeLayout = (RelativeLayout) baseViewHolder.getViewOrNull(2131296629);
        View relativeLayout2 = (RelativeLayout) baseViewHolder.getViewOrNull(2131296647);
        View relativeLayout3 = (RelativeLayout) baseViewHolder.getViewOrNull(2131296660);
        bindSizeInfo(downloadItemModel, baseViewHolder);
        String saveFilePath = downloadItemModel.getSaveFilePath();
        // Image source: an item marked removed, or one whose saved file is missing, loads
        // getDisplayLink, and an existing local file loads through its share Uri. Nothing loads
        // once the activity is destroyed, and any exception is only printed, so the rest of the
        // bind still runs.
        if (!(imageView == null)) {
            try {
                if (!this.activity.isDestroyed()) {
                    GlideRequestBuilder<Drawable> load;
                    if (downloadItemModel.isRemove()) {
                        load = ((GlideRequestManager) Glide.with(getContext())).loadString(downloadItemModel.getDisplayLink());
                    } else if (FileUtils.exists(saveFilePath)) {
                        load = ((GlideRequestManager) Glide.with(getContext())).loadUri(TwitterShareHelper.toShareUri(saveFilePath));
                    } else {
                        load = ((GlideRequestManager) Glide.with(getContext())).loadString(downloadItemModel.getDisplayLink());
                    }
                    CornerOptions cornerOptions = new CornerOptions();
                    ResourceHelper resources = ResourceHelper.AppContextHolder.resources;
                    // Corners are rounded by 10 dp converted to pixels, and the placeholder
                    // drawable shows until the image arrives.
                    int radius = ResourceHelper.dpToPx(10.0d);
                    load.transform(cornerOptions, new RoundedCornersTransform(radius)).placeholder(resources.getDrawable(2131165301)).transition(ImageOptions.defaultOptions()).into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Weak references keep a listener that outlives the row or adapter from holding them in
        // memory; its callbacks return early once the holder or adapter has been collected.
        ProgressListener progressListener = new ProgressListener();
        progressListener.adapterRef = new WeakReference<>(this);
        progressListener.holderRef = new WeakReference<>(baseViewHolder);
        progressListener.modelRef = new WeakReference<>(downloadItemModel);
        DownloadManager manager = DownloadManager.DownloadManagerHolder.instance;
        // Registered under the item id and ownerKey; onItemRemoved later removes the ownerKey
        // entry from that item's listener map.
        manager.registerListener(downloadItemModel.getDownloadObjectId(), this.ownerKey, progressListener);
        ConcurrentHashMap<String, DownloadRecord> tasks = manager.tasks;
        DownloadRecord record;
        // With no task map, or no record for this id, the item counts as not running.
        if (tasks != null) {
            record = tasks.get(downloadItemModel.getDownloadObjectId());
        } else {
            record = null;
        }
        boolean z;
        if (record != null) {
            z = record.isRunning();
        } else {
            z = false;
        }
        // A running task lifts state -1 to 1, so an item the manager is still downloading shows
        // the state-1 views right away instead of none.
        if (z && downloadItemModel.getDownloadState() == -1) {
            downloadItemModel.setDownloadState(1);
        }
        ProgressBar progressBar = (ProgressBar) baseViewHolder.getViewOrNull(2131296608);
        ViewUtils.resetView(progressBar, baseViewHolder);
        // State -1 skips bindDownloadState, leaving the views as bindSizeInfo and any earlier bind
        // left them.
        if (downloadItemModel.getDownloadState() != -1) {
            bindDownloadState(downloadItemModel, baseViewHolder);
        }
        // Either branch queues a kind-1 DownloadTaskRunnable whose ProgressCallbackTask may move
        // state -1 to 2 or set state 5, and then sets the bar.
        if (this.compactMode) {
            AppExecutors.AppExecutorsHolder.executor.execute(new DownloadTaskRunnable(1, downloadItemModel, new ProgressCallbackTask(this, progressBar, baseViewHolder, downloadItemModel)));
        } else {
            AppExecutors.AppExecutorsHolder.executor.execute(new DownloadTaskRunnable(1, downloadItemModel, new ProgressCallbackTask(this, progressBar, baseViewHolder, downloadItemModel)));
        }
        relativeLayout3.setOnClickListener(new DownloadClickListener2(this, downloadItemModel, baseViewHolder, 1));
        relativeLayout.setOnClickListener(new DownloadClickListener2(this, downloadItemModel, baseViewHolder, 1));
        relativeLayout2.setOnClickListener(new DeleteClickListener(this, downloadItemModel, baseViewHolder, 0));
        // The listener callbacks read this tag back through isDifferentItem to recognise a row
        // rebound to another item.
        relativeLayout2.setTag(downloadItemModel);
        // With no click listener, the row's click handler is cleared; otherwise the position is
        // read at tap time with getLayoutPosition, so it stays correct after items shift.
        baseViewHolder.itemView.setOnClickListener(clickListener == null ? null : view -> clickListener.onItemClick(baseViewHolder.getLayoutPosition()));
        // Set even when null, which clears any long-click listener left by an earlier bind.
        baseViewHolder.itemView.setOnLongClickListener(holderListener);
    }

    @Override // base.BaseListAdapter
    public final void onItemRemoved(int i) {
        // The listener is detached before the base removal, while getItem(i) still returns the
        // removed item; a failure here is printed and the removal still goes ahead.
        try {
            DownloadItemModel downloadItemModel = (DownloadItemModel) getItem(i);
            if (downloadItemModel != null) {
                DownloadManager manager = DownloadManager.DownloadManagerHolder.instance;
                String downloadObjectId = downloadItemModel.getDownloadObjectId();
                String ownerKey = this.ownerKey;
                ConcurrentHashMap<String, DownloadListener> listeners = manager.listeners.get(downloadObjectId);
                if (listeners != null) {
                    listeners.remove(ownerKey);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After the base removal, the post takes this adapter's item list and the outer listener
        // recomputes the post's height at this.position.
        super.onItemRemoved(i);
        this.downloadModel.setDownloadItemModels(this.data);
        this.listener.refreshItemHeight(this.position, this.downloadModel);
    }

    /**
     * Does nothing when the activity is no longer alive, or is neither MainActivity nor
     * HistoryActivity; either of those runs a DownloadStarter for this post and item, with z
     * passed through unchanged.
     */
    public final void openDetailPage(DownloadItemModel downloadItemModel, boolean z) {
        FragmentActivity eVar = this.activity;
        if (IntentHelper.isActivityAlive(eVar)) {
            MainActivity mainActivity2;
            if (eVar instanceof MainActivity) {
                mainActivity2 = (MainActivity) eVar;
                mainActivity2.getClass();
                mainActivity2.runAction(new DownloadStarter(mainActivity2, this.downloadModel, downloadItemModel, z));
            } else if (eVar instanceof HistoryActivity) {
                HistoryActivity historyActivity = (HistoryActivity) eVar;
                historyActivity.getClass();
                historyActivity.runAction(new DownloadStarter(historyActivity, this.downloadModel, downloadItemModel, z));
            }
        }
    }

    public DownloadAdapter(int i, List list) {
        super(i, list);
    }

    // True when the row has been rebound to another item than the one the callback is about
    public static boolean isDifferentItem(RelativeLayout view, DownloadItemModel model) {
        // A missing view or a missing tag counts as the same item, so the callback still updates
        // the row.
        if (view != null) {
            DownloadItemModel downloadItemModel = (DownloadItemModel) view.getTag();
            if (downloadItemModel != null && !model.getDownloadObjectId().equals(downloadItemModel.getDownloadObjectId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns download callbacks into row updates. Each method takes the item model from the record
     * rather than the one captured at bind time, returns when the holder or adapter has been
     * collected, and skips a row that now shows another item. The methods differ only in whether
     * they set the bar and whether they rebind the state views.
     */
    public static final class ProgressListener extends DownloadListener {
        public WeakReference<DownloadAdapter> adapterRef;
        public WeakReference<BaseViewHolder> holderRef;
        public WeakReference<DownloadItemModel> modelRef;

        @Override // app.download.DownloadListener
        public final void onFinish(DownloadRecord downloadTask) {
            DownloadAdapter adapter;
            BaseViewHolder holder;
            RelativeLayout deleteButton;
            ProgressBar progressBar;
            DownloadItemModel model;
            holder = this.holderRef.get();
            adapter = this.adapterRef.get();
            if (!(holder == null || adapter == null)) {
                deleteButton = (RelativeLayout) holder.getViewOrNull(2131296647);
                progressBar = (ProgressBar) holder.getViewOrNull(2131296608);
                // The row's tag only decides whether this row still shows the record's item; the
                // item itself comes from the record.
                model = (DownloadItemModel) downloadTask.get(63);
                if (!(DownloadAdapter.isDifferentItem(deleteButton, model))) {
                    if (!(progressBar == null)) {
                        // onFinish fills the bar to 100 before binding the state.
                        progressBar.setProgress(100);
                    }
                    adapter.bindDownloadState(model, holder);
                }
            }
        }

        @Override // app.download.DownloadListener
        public final void onSuccess(DownloadRecord downloadTask, String str, boolean z, long j, long j2) {
            DownloadAdapter adapter;
            BaseViewHolder holder;
            RelativeLayout deleteButton;
            ProgressBar progressBar;
            DownloadItemModel model;
            holder = this.holderRef.get();
            adapter = this.adapterRef.get();
            if (!(holder == null || adapter == null)) {
                deleteButton = (RelativeLayout) holder.getViewOrNull(2131296647);
                progressBar = (ProgressBar) holder.getViewOrNull(2131296608);
                model = (DownloadItemModel) downloadTask.get(63);
                if (!(DownloadAdapter.isDifferentItem(deleteButton, model))) {
                    if (!(progressBar == null)) {
                        // The bar follows the record's percent before the state views are rebound.
                        progressBar.setProgress(model.getPrecent());
                    }
                    adapter.bindDownloadState(model, holder);
                }
            }
        }

        @Override // app.download.DownloadListener
        public final void onError(DownloadRecord downloadTask, Throwable th) {
            DownloadAdapter adapter;
            BaseViewHolder holder;
            RelativeLayout deleteButton;
            DownloadItemModel model;
            holder = this.holderRef.get();
            adapter = this.adapterRef.get();
            if (!(holder == null || adapter == null)) {
                deleteButton = (RelativeLayout) holder.getViewOrNull(2131296647);
                model = (DownloadItemModel) downloadTask.get(63);
                if (!(DownloadAdapter.isDifferentItem(deleteButton, model))) {
                    // Errors leave the bar where it was and only rebind the state views.
                    adapter.bindDownloadState(model, holder);
                }
            }
        }

        @Override // app.download.DownloadListener
        public final void onProgress(DownloadRecord downloadTask, long j, long j2) {
            DownloadAdapter adapter;
            BaseViewHolder holder;
            RelativeLayout deleteButton;
            ProgressBar progressBar;
            DownloadItemModel model;
            holder = this.holderRef.get();
            adapter = this.adapterRef.get();
            if (!(holder == null || adapter == null)) {
                deleteButton = (RelativeLayout) holder.getViewOrNull(2131296647);
                progressBar = (ProgressBar) holder.getViewOrNull(2131296608);
                model = (DownloadItemModel) downloadTask.get(63);
                if (!(DownloadAdapter.isDifferentItem(deleteButton, model))) {
                    if (!(progressBar == null)) {
                        // Like onSuccess, every progress tick sets the bar and also rebinds the
                        // state views.
                        progressBar.setProgress(model.getPrecent());
                    }
                    adapter.bindDownloadState(model, holder);
                }
            }
        }

        @Override // app.download.DownloadListener
        public final void onSpeedUpdate(DownloadRecord downloadTask, long j, long j2) {
            DownloadAdapter adapter;
            BaseViewHolder holder;
            RelativeLayout deleteButton;
            ProgressBar progressBar;
            DownloadItemModel model;
            holder = this.holderRef.get();
            adapter = this.adapterRef.get();
            if (!(holder == null || adapter == null)) {
                deleteButton = (RelativeLayout) holder.getViewOrNull(2131296647);
                progressBar = (ProgressBar) holder.getViewOrNull(2131296608);
                model = (DownloadItemModel) downloadTask.get(63);
                // Speed ticks only move the bar and never rebind the state views.
                if (!(DownloadAdapter.isDifferentItem(deleteButton, model))) {
                    if (!(progressBar == null)) {
                        progressBar.setProgress(model.getPrecent());
                    }
                }
            }
        }

        @Override // app.download.DownloadListener
        public final void onRetry(DownloadRecord downloadTask, long j, long j2) {
            DownloadAdapter adapter;
            DownloadItemModel modelRef;
            BaseViewHolder holder;
            RelativeLayout deleteButton;
            ProgressBar progressBar;
            DownloadItemModel model;
            adapter = this.adapterRef.get();
            holder = this.holderRef.get();
            if (!(holder == null || adapter == null)) {
                deleteButton = (RelativeLayout) holder.getViewOrNull(2131296647);
                progressBar = (ProgressBar) holder.getViewOrNull(2131296608);
                model = (DownloadItemModel) downloadTask.get(63);
                if (!(DownloadAdapter.isDifferentItem(deleteButton, model))) {
                    // Only onRetry copies the record's percent into the model captured at bind
                    // time, keeping that object in step before the rebind; a collected model just
                    // skips the copy.
                    modelRef = this.modelRef.get();
                    if (modelRef != null) {
                        modelRef.setPrecent(model.getPrecent());
                    }
                    if (!(progressBar == null)) {
                        progressBar.setProgress(model.getPrecent());
                    }
                    adapter.bindDownloadState(model, holder);
                }
            }
        }

        @Override // app.download.DownloadListener
        public final void onCancel(DownloadRecord downloadTask) {
            DownloadAdapter adapter;
            BaseViewHolder holder;
            RelativeLayout deleteButton;
            DownloadItemModel model;
            holder = this.holderRef.get();
            adapter = this.adapterRef.get();
            if (!(holder == null || adapter == null)) {
                deleteButton = (RelativeLayout) holder.getViewOrNull(2131296647);
                model = (DownloadItemModel) downloadTask.get(63);
                if (!(DownloadAdapter.isDifferentItem(deleteButton, model))) {
                    // As in onError, cancelling changes no bar and only rebinds the state views.
                    adapter.bindDownloadState(model, holder);
                }
            }
        }
    }
}
