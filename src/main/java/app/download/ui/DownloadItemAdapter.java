/*
 * Binds downloaded media items into a grid of cards and keeps each card in step with its download.
 * For each bound row, convert sizes the card from the screen width, fills text and thumbnail
 * through bindItemDetails, registers an ItemDownloadListener with the shared DownloadManager under
 * requestTag, and wires the click handlers; removeAt drops that registration again. Download
 * events come back through the listener, which checks that the card still shows the same item
 * before calling updateDownloadState to switch which progress and action containers are visible.
 * selectMode is read while binding, so a change takes effect only after the rows are rebound, and
 * DialogCallback drives a progress dialog through progressCallback.
 */
package app.download.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.model.DownloadItemModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallavik.core.common.base.GlideRequestBuilder;
import com.vallavik.core.common.base.GlideRequestManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.adapter.QuickAdapter;
import app.callback.DownloadItemCallback;
import app.download.DownloadListener;
import app.download.DownloadManager;
import app.ads.DismissCallback;
import app.download.task.DownloadTaskRunnable;
import app.download.tasks.DownloadRecord;
import app.download3.DownloadTask;
import app.download3.TwitterShareHelper;
import app.measurement.FormatUtils;
import app.measurement.ValueProvider;
import app.ui.ProgressDialog;
import app.ui.handlers.MultiResultHandler;
import app.util.IntentHelper;
import bitmap.CornerOptions;
import app.executor.AppExecutors;
import app.files.FileUtils;
import app.widget.LoadMoreItem;
import app.data.DataListener;
import query.TweetQueryBuilder;
import app.util.ResourceHelper;
import transform.RoundedCornersTransform;
import transition.ImageOptions;
import views.ViewUtils;

public final class DownloadItemAdapter extends QuickAdapter {
    /*** 请求标识，用于注册和注销下载监听器 */
    public final String requestTag;
    /**
     * When true, rows show their checkbox, a row tap toggles selection instead of opening the
     * item, and the menu and extra action icons are hidden; it is only read while binding.
     */
    public boolean selectMode;
    /**
     * Used to skip thumbnail loads once the activity is destroyed, and as the host of the progress
     * dialog that DialogCallback shows.
     */
    public final FragmentActivity activity;
    /**
     * Wraps a DialogCallback that holds this adapter only through a weak reference, so the handler
     * does not keep the adapter reachable by itself.
     */
    public final MultiResultHandler progressCallback;
    /**
     * Called by selectAll after every item's selection flag has changed, if it is set.
     */
    public DismissCallback selectListener;
    public DownloadItemAdapter(String requestTag, FragmentActivity activity) {
        super(2131492973, null);
        this.requestTag = requestTag;
        this.activity = activity;
        
        // The callback gets a weak reference back to the adapter because this adapter owns
        // progressCallback, which in turn owns the callback.
        DialogCallback dialogCallback = new DialogCallback();
        dialogCallback.adapterRef = new WeakReference<>(this);
        this.progressCallback = new MultiResultHandler(dialogCallback);
        
        DataListener loadMoreListener = new DataListener();
        // The load-more module may be absent, and then no listener is attached.
        LoadMoreItem loadMoreModule = getLoadMoreItem();
        if (loadMoreModule != null) {
            loadMoreModule.listener = loadMoreListener;
        }
        setQueryBuilder(new TweetQueryBuilder());
    }
    /**
     * Unregisters the row's download listener before removing the row. Only the entry under this
     * adapter's requestTag is dropped from that download's listener map, so listeners registered
     * under other tags for the same download stay in place. Any exception from the lookup is
     * printed and swallowed, so the superclass still removes the row.
     */
    @Override
    public void removeAt(int i) {
        try {
            DownloadItemModel downloadItemModel = (DownloadItemModel) items.get(i);
            if (downloadItemModel != null) {
                DownloadManager instance = DownloadManager.Holder.INSTANCE;
                String downloadObjectId = downloadItemModel.getDownloadObjectId();
                ConcurrentHashMap<String, DownloadListener> map = instance.listeners.get(downloadObjectId);
                if (map != null) {
                    map.remove(requestTag);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.removeAt(i);
    }
    /**
     * Binds one row. The model is tagged onto the container that gets ItemRemoveClickListener, and
     * that tag lets late download events tell whether this holder still shows the same item.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        DownloadItemModel downloadItemModel = (DownloadItemModel) obj;
        View view = baseViewHolder.itemView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int wideSpanCount = TwitterShareHelper.getWideSpanCount();
        int screenWidth = ResourceHelper.Holder.INSTANCE.getScreenWidth();
        int dpToPx = ResourceHelper.dpToPx(8.0);
        int dpToPx2 = ResourceHelper.dpToPx(12.0);
        // Card height is the column width scaled by 10/7. With a 1080 px screen, 2 columns and a
        // density where 8 dp is 24 px and 12 dp is 36 px: (1080 - 48 - 36) / 2 = 498, then 498 *
        // 10 = 4980 and 4980 / 7 = 711 px; integer division truncates at each step.
        layoutParams.height = (screenWidth - dpToPx * wideSpanCount - dpToPx2) / wideSpanCount * 10 / 7;
        view.setLayoutParams(layoutParams);
        CheckBox checkBox = baseViewHolder.getViewOrNull(2131296359);
        RelativeLayout relativeLayout = baseViewHolder.getViewOrNull(2131296629);
        RelativeLayout relativeLayout2 = baseViewHolder.getViewOrNull(2131296647);
        RelativeLayout relativeLayout3 = baseViewHolder.getViewOrNull(2131296660);
        ImageView imageView = baseViewHolder.getViewOrNull(2131296482);
        bindItemDetails(downloadItemModel, baseViewHolder);
        // A new listener is made on each bind. It holds the adapter, holder and model weakly, so
        // the manager's listener registry does not keep a recycled or detached row reachable.
        ItemDownloadListener itemDownloadListener = new ItemDownloadListener();
        itemDownloadListener.adapterRef = new WeakReference<>(this);
        itemDownloadListener.holderRef = new WeakReference<>(baseViewHolder);
        itemDownloadListener.modelRef = new WeakReference<>(downloadItemModel);
        DownloadManager downloadManager = DownloadManager.Holder.INSTANCE;
        // Registered under requestTag, the same key that removeAt later removes from the manager's
        // map for this download id.
        downloadManager.registerListener(downloadItemModel.getDownloadObjectId(), requestTag, itemDownloadListener);
        ProgressBar progressBar = baseViewHolder.getViewOrNull(2131296608);
        ConcurrentHashMap<String, DownloadRecord> records = downloadManager.records;
        DownloadRecord record;
        // records may be null, and then no running task is found for the row.
        if (records != null) {
            record = records.get(downloadItemModel.getDownloadObjectId());
        } else {
            record = null;
        }
        // A model still at state -1 whose download is already running is moved to state 1; without
        // this, the check below would skip updateDownloadState and the row would show no progress.
        if (record != null && record.isRunning() && downloadItemModel.getDownloadState() == -1) {
            downloadItemModel.setDownloadState(1);
        }
        ViewUtils.resetView(progressBar, baseViewHolder);
        if (downloadItemModel.getDownloadState() != -1) {
            updateDownloadState(downloadItemModel, baseViewHolder);
        }
        // Queues background work for this item on the shared executor, reporting through a
        // DownloadProgressListener that holds this row's progress bar, holder and model.
        AppExecutors.Holder.INSTANCE.execute(new DownloadTaskRunnable(1, downloadItemModel, new DownloadProgressListener(this, progressBar, baseViewHolder, downloadItemModel)));
        relativeLayout3.setOnClickListener(new HistoryItemClickListener(this, downloadItemModel, baseViewHolder));
        relativeLayout.setOnClickListener(new DownloadActionClickListener(this, downloadItemModel, baseViewHolder, 1));
        relativeLayout2.setOnClickListener(new ItemRemoveClickListener(this, downloadItemModel, baseViewHolder));
        imageView.setOnClickListener(new MenuClickListener(0, this, downloadItemModel));

        // This tag is what isStaleTag compares against: ItemDownloadListener reads the same
        // container back as progressLayout, so a holder rebound to another item drops events meant
        // for the old one.
        relativeLayout2.setTag(downloadItemModel);
        ImageView imageView2 = baseViewHolder.getViewOrNull(2131296486);
        ImageView imageView3 = baseViewHolder.getViewOrNull(2131296466);
        ImageView imageView4 = baseViewHolder.getViewOrNull(2131296465);
        // Checkbox state and check icon are set from the model on each bind, because holders are
        // reused across items.
        checkBox.setChecked(downloadItemModel.isSelected());
        updateCheckedIcon(downloadItemModel, imageView2);
        if (selectMode) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // In select mode a row tap toggles selection and the two action icons are hidden;
        // otherwise the icons show and a tap opens the item.
        if (selectMode) {
            ItemCheckClickListener itemCheckClickListener = new ItemCheckClickListener(this, checkBox, downloadItemModel, imageView2);
            view.setOnClickListener(itemCheckClickListener);
            setVisibility(imageView4, View.GONE);
            setVisibility(imageView3, View.GONE);
        } else {
            setVisibility(imageView4, View.VISIBLE);
            setVisibility(imageView3, View.VISIBLE);
            OpenShowClickListener openShowClickListener = new OpenShowClickListener(this, downloadItemModel, baseViewHolder);
            view.setOnClickListener(openShowClickListener);
        }
        // The checkbox listener and tag are set in both modes, although the checkbox is only
        // visible in select mode.
        CheckBoxClickListener checkBoxClickListener = new CheckBoxClickListener(this, checkBox, downloadItemModel, imageView2);
        checkBox.setOnClickListener(checkBoxClickListener);
        checkBox.setTag(downloadItemModel);
        
        // getViewOrNull can return null, so click listeners are only attached to icons that were
        // found.
        if (imageView4 != null) {
            imageView4.setOnClickListener(new PopupActionClickListener(this, downloadItemModel, 0));
        }
        
        if (imageView3 != null) {
            imageView3.setOnClickListener(new ShowAllClickListener(this, downloadItemModel, 0));
        }
    }
    /**
     * Switches the row's containers to match the model's download state. Local names differ from
     * convert: here relativeLayout is the container convert tags and calls relativeLayout2, and
     * relativeLayout2 is the one convert gives DownloadActionClickListener. States 1 and 4 show
     * the progress bar with relativeLayout, state 2 shows it with relativeLayout2, state 3 shows
     * only relativeLayout3, and state 5 hides them all. Any other state changes nothing but
     * relativeLayout4.
     */
    public void updateDownloadState(DownloadItemModel downloadItemModel, BaseViewHolder baseViewHolder) {
        RelativeLayout relativeLayout = baseViewHolder.getViewOrNull(2131296647);
        RelativeLayout relativeLayout2 = baseViewHolder.getViewOrNull(2131296629);
        RelativeLayout relativeLayout3 = baseViewHolder.getViewOrNull(2131296660);
        ProgressBar progressBar = baseViewHolder.getViewOrNull(2131296608);
        TextView textView = baseViewHolder.getViewOrNull(2131296815);
        RelativeLayout relativeLayout4 = baseViewHolder.getViewOrNull(2131296649);
        int downloadState = downloadItemModel.getDownloadState();
        // Hidden up front so that only a video in state 5 can show it; non-video items in state 5
        // and unknown states leave it gone.
        setVisibility(relativeLayout4, View.GONE);
        if (downloadState == 1) {
            // States 1 and 5 rerun bindItemDetails, so text and thumbnail refresh from the model;
            // the other states only change visibility.
            bindItemDetails(downloadItemModel, baseViewHolder);
            setVisibility(progressBar, View.VISIBLE);
            setVisibility(relativeLayout, View.VISIBLE);
            setVisibility(relativeLayout2, View.GONE);
            setVisibility(relativeLayout3, View.GONE);
            setVisibility(textView, View.GONE);
            setVisibility(relativeLayout4, View.GONE);
            return;
        }
        if (downloadState == 2) {
            setVisibility(progressBar, View.VISIBLE);
            setVisibility(relativeLayout, View.GONE);
            setVisibility(textView, View.GONE);
            setVisibility(relativeLayout2, View.VISIBLE);
            setVisibility(relativeLayout3, View.GONE);
            setVisibility(relativeLayout4, View.GONE);
            return;
        }
        if (downloadState == 3) {
            setVisibility(progressBar, View.GONE);
            setVisibility(relativeLayout, View.GONE);
            setVisibility(relativeLayout2, View.GONE);
            setVisibility(relativeLayout3, View.VISIBLE);
            setVisibility(textView, View.GONE);
            setVisibility(relativeLayout4, View.GONE);
            return;
        }
        if (downloadState == 4) {
            setVisibility(progressBar, View.VISIBLE);
            setVisibility(relativeLayout, View.VISIBLE);
            setVisibility(relativeLayout2, View.GONE);
            setVisibility(relativeLayout3, View.GONE);
            setVisibility(textView, View.GONE);
            setVisibility(relativeLayout4, View.GONE);
            // The manager's status text appears only for video items and only when it is not
            // blank; otherwise the text view stays hidden.
            if (downloadItemModel.isVideo()) {
                String statusText = DownloadManager.Holder.INSTANCE.getStatusText(downloadItemModel);
                if (!ValueProvider.isBlank(statusText)) {
                    setVisibility(textView, View.VISIBLE);
                    if (textView != null) {
                        textView.setText(statusText);
                    }
                }
            }
        } else if (downloadState == 5) {
            bindItemDetails(downloadItemModel, baseViewHolder);
            setVisibility(progressBar, View.GONE);
            setVisibility(relativeLayout, View.GONE);
            setVisibility(relativeLayout2, View.GONE);
            setVisibility(relativeLayout3, View.GONE);
            setVisibility(textView, View.GONE);
            if (downloadItemModel.isVideo()) {
                setVisibility(relativeLayout4, View.VISIBLE);
            }
        }
    }
    /**
     * Returns a new list of the selected models in adapter order; it is empty when nothing is
     * selected or there are no items.
     */
    public List<DownloadItemModel> getSelectedItems() {
        ArrayList<DownloadItemModel> arrayList = new ArrayList<>();
        List<DownloadItemModel> data = items;
        if (data.size() > 0) {
            for (DownloadItemModel downloadItemModel : data) {
                if (downloadItemModel.isSelected()) {
                    arrayList.add(downloadItemModel);
                }
            }
        }
        return arrayList;
    }
    /**
     * Sets every item's selection flag, rebinds all rows so checkboxes and check icons follow,
     * then calls selectListener if one is set.
     */
    public void selectAll(boolean z) {
        List<DownloadItemModel> data = items;
        for (DownloadItemModel downloadItemModel : data) {
            downloadItemModel.setSelected(z);
        }
        notifyDataSetChanged();
        DismissCallback dismissCallback = selectListener;
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }
    /**
     * Fills a row's text, count and thumbnail from the model. The duration and size views start
     * hidden and are shown again only for videos; failures while reading the count or loading the
     * thumbnail are printed and swallowed, so the rest of the row still binds.
     */
    public void bindItemDetails(DownloadItemModel downloadItemModel, BaseViewHolder baseViewHolder) {
        TextView textView = baseViewHolder.getViewOrNull(2131296797);
        TextView textView2 = baseViewHolder.getViewOrNull(2131296814);
        TextView textView3 = baseViewHolder.getViewOrNull(2131296818);
        TextView textView4 = baseViewHolder.getViewOrNull(2131296805);
        TextView textView5 = baseViewHolder.getViewOrNull(2131296798);
        LinearLayout linearLayout = baseViewHolder.getViewOrNull(2131296521);
        ImageView imageView = baseViewHolder.getViewOrNull(2131296482);
        ImageView imageView2 = baseViewHolder.getViewOrNull(2131296487);
        setVisibility(textView, View.GONE);
        setVisibility(textView2, View.GONE);

        try {
            long favCount = downloadItemModel.getFavCount();
            // A count of zero or less hides the whole count container instead of showing 0.
            if (favCount > 0) {
                setVisibility(linearLayout, View.VISIBLE);
                if (textView5 != null) {
                    textView5.setText(FormatUtils.formatNumber(favCount));
                }
            } else {
                setVisibility(linearLayout, View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The menu icon is hidden while selecting, matching convert, which hides the other two
        // action icons in that mode.
        if (selectMode) {
            setVisibility(imageView, View.GONE);
        } else {
            setVisibility(imageView, View.VISIBLE);
        }
        if (textView4 != null) {
            textView4.setText(FormatUtils.formatRelativeTime(downloadItemModel.getAddTime()));
        }
        if (!ValueProvider.isBlank(downloadItemModel.getTitle())) {
            setVisibility(textView3, View.VISIBLE);
            if (textView3 != null) {
                textView3.setText(downloadItemModel.getTitle());
            }
        } else {
            setVisibility(textView3, View.GONE);
        }

        try {
            // No load is started once the hosting activity is destroyed.
            if (imageView2 != null && !activity.isDestroyed()) {
                String savePath = downloadItemModel.getSaveFilePath();
                GlideRequestBuilder<Drawable> requestBuilder;
                // Items flagged as removed always load the display link; otherwise a saved file
                // that still exists is loaded through its share uri, and a missing file falls back
                // to the display link.
                if (downloadItemModel.isRemove()) {
                    requestBuilder = ((GlideRequestManager) Glide.with(getContext())).loadString(downloadItemModel.getDisplayLink());
                } else {
                    if (FileUtils.exists(savePath)) {
                        requestBuilder = ((GlideRequestManager) Glide.with(getContext())).loadUri(TwitterShareHelper.toShareUri(savePath));
                    } else {
                        requestBuilder = ((GlideRequestManager) Glide.with(getContext())).loadString(downloadItemModel.getDisplayLink());
                    }
                }
                CornerOptions cornerOptions = new CornerOptions();
                ResourceHelper resourceHelper = ResourceHelper.Holder.INSTANCE;
                RoundedCornersTransform transform = new RoundedCornersTransform(ResourceHelper.dpToPx(10.0));
                // Corners are rounded by 10 dp, and the placeholder drawable shows until the image
                // is ready.
                requestBuilder.transform(cornerOptions, transform)
                        .placeholder(resourceHelper.getDrawable(2131165301))
                        .transition(ImageOptions.defaultOptions())
                        .into(imageView2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ViewUtils.resetView(textView, baseViewHolder);
        // Duration comes from the model when it is not blank; otherwise it is worked out in the
        // background from the saved file and handed to a VideoDurationListener with this row's
        // text view, holder and model.
        if (downloadItemModel.isVideo()) {
            if (!ValueProvider.isBlank(downloadItemModel.getLengthStr())) {
                setVisibility(textView, View.VISIBLE);
                if (textView != null) {
                    textView.setText(downloadItemModel.getLengthStr());
                }
            } else {
                AppExecutors.Holder.INSTANCE.execute(new DownloadTask(3, downloadItemModel.getSaveFilePath(), new VideoDurationListener(this, textView, baseViewHolder, downloadItemModel)));
            }
            // The size view is shown only when the formatted size is not blank, and never for
            // non-video items.
            String formatFileSize = FormatUtils.formatFileSize(downloadItemModel.getFileSize());
            if (!ValueProvider.isBlank(formatFileSize)) {
                setVisibility(textView2, View.VISIBLE);
                if (textView2 != null) {
                    textView2.setText(formatFileSize);
                }
            }
        }
    }
    
    /**
     * Receives one download's events for one bound row. Each callback returns early if the adapter
     * or holder has been collected, reads the event's model from the record, and ignores the event
     * when isStaleTag finds that the holder now shows another item.
     */
    public static final class ItemDownloadListener extends DownloadListener {
        public WeakReference<DownloadItemAdapter> adapterRef;
        public WeakReference<BaseViewHolder> holderRef;
        public WeakReference<DownloadItemModel> modelRef;
        
        @Override
        public void onFinish(DownloadRecord record) {
            BaseViewHolder holder = holderRef.get();
            DownloadItemAdapter adapter = adapterRef.get();
            if (holder == null || adapter == null) return;
            
            RelativeLayout progressLayout = holder.getViewOrNull(2131296647);
            ProgressBar progressBar = holder.getViewOrNull(2131296608);
            // Progress and state are taken from the model carried by the record, not from the
            // model captured at bind time.
            DownloadItemModel evt = (DownloadItemModel) record.getValue(63);
            if (!isStaleTag(progressLayout, evt)) {
                // A finished download fills the bar to 100 whatever percentage the model holds.
                if (progressBar != null) progressBar.setProgress(100);
                adapter.updateDownloadState(evt, holder);
            }
        }
        
        @Override
        public void onSuccess(DownloadRecord record, String saveFile, boolean fromCache, long downloaded, long total) {
            BaseViewHolder holder = holderRef.get();
            DownloadItemAdapter adapter = adapterRef.get();
            if (holder == null || adapter == null) return;
            
            RelativeLayout progressLayout = holder.getViewOrNull(2131296647);
            ProgressBar progressBar = holder.getViewOrNull(2131296608);
            DownloadItemModel evt = (DownloadItemModel) record.getValue(63);
            if (!isStaleTag(progressLayout, evt)) {
                if (progressBar != null) progressBar.setProgress(evt.getPrecent());
                adapter.updateDownloadState(evt, holder);
            }
        }
        
        @Override
        public void onError(DownloadRecord record, Throwable exception) {
            BaseViewHolder holder = holderRef.get();
            DownloadItemAdapter adapter = adapterRef.get();
            if (holder == null || adapter == null) return;
            
            RelativeLayout progressLayout = holder.getViewOrNull(2131296647);
            DownloadItemModel evt = (DownloadItemModel) record.getValue(63);
            if (!isStaleTag(progressLayout, evt)) {
                adapter.updateDownloadState(evt, holder);
            }
        }
        
        @Override
        public void onProgress(DownloadRecord record, long downloaded, long total) {
            BaseViewHolder holder = holderRef.get();
            DownloadItemAdapter adapter = adapterRef.get();
            if (holder == null || adapter == null) return;
            
            RelativeLayout progressLayout = holder.getViewOrNull(2131296647);
            ProgressBar progressBar = holder.getViewOrNull(2131296608);
            DownloadItemModel evt = (DownloadItemModel) record.getValue(63);
            if (!isStaleTag(progressLayout, evt)) {
                if (progressBar != null) progressBar.setProgress(evt.getPrecent());
                adapter.updateDownloadState(evt, holder);
            }
        }
        
        @Override
        public void onSpeedUpdate(DownloadRecord record, long bytesPerSecond, long eta) {
            BaseViewHolder holder = holderRef.get();
            DownloadItemAdapter adapter = adapterRef.get();
            if (holder == null || adapter == null) return;
            
            RelativeLayout progressLayout = holder.getViewOrNull(2131296647);
            ProgressBar progressBar = holder.getViewOrNull(2131296608);
            DownloadItemModel evt = (DownloadItemModel) record.getValue(63);
            // Speed updates only move the bar; visibility is left to the other callbacks.
            if (!isStaleTag(progressLayout, evt)) {
                if (progressBar != null) progressBar.setProgress(evt.getPrecent());
            }
        }
        
        @Override
        public void onRetry(DownloadRecord record, long delay, long tryCount) {
            BaseViewHolder holder = holderRef.get();
            DownloadItemAdapter adapter = adapterRef.get();
            if (holder == null || adapter == null) return;
            
            RelativeLayout progressLayout = holder.getViewOrNull(2131296647);
            ProgressBar progressBar = holder.getViewOrNull(2131296608);
            DownloadItemModel evt = (DownloadItemModel) record.getValue(63);
            if (!isStaleTag(progressLayout, evt)) {
                // Copies the retried percentage into the model captured at bind time, if that
                // model is still reachable.
                DownloadItemModel cached = modelRef.get();
                if (cached != null) {
                    cached.setPrecent(evt.getPrecent());
                }
                if (progressBar != null) progressBar.setProgress(evt.getPrecent());
                adapter.updateDownloadState(evt, holder);
            }
        }
        
        @Override
        public void onCancel(DownloadRecord record) {
            BaseViewHolder holder = holderRef.get();
            DownloadItemAdapter adapter = adapterRef.get();
            if (holder == null || adapter == null) return;
            
            RelativeLayout progressLayout = holder.getViewOrNull(2131296647);
            DownloadItemModel evt = (DownloadItemModel) record.getValue(63);
            if (!isStaleTag(progressLayout, evt)) {
                adapter.updateDownloadState(evt, holder);
            }
        }
    }

    /**
     * Shows a progress dialog in onStart and dismisses it in onSuccess or onError. The dialog
     * field is shared between these calls, so the dismiss calls only find a dialog when onStart
     * ran first and managed to show it.
     */
    public static final class DialogCallback implements DownloadItemCallback {
        public WeakReference<DownloadItemAdapter> adapterRef;
        public ProgressDialog dialog;
        
        @Override
        public void onError(int ret, String msg) {
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
        @Override
        public void onSuccess(Object result) {
            DownloadItemAdapter adapter = adapterRef.get();
            // Dismissing on success also needs the adapter to still be reachable; onError
            // dismisses without that check.
            if (adapter != null && dialog != null) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
        @Override
        public void onStart() {
            DownloadItemAdapter adapter = adapterRef.get();
            if (adapter != null) {
                FragmentActivity activity = adapter.activity;
                String message = ResourceHelper.Holder.INSTANCE.getString(2131755146);
                ProgressDialog pd = null;
                try {
                    // The dialog is only built while the activity is alive; if that check fails or
                    // showing throws, dialog stays null and later dismissals are skipped.
                    if (IntentHelper.isActivityAlive(activity)) {
                        pd = new ProgressDialog(activity);
                        pd.setTitleText(message);
                        pd.setCancelable(false);
                        pd.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pd = null;
                }
                dialog = pd;

                // Once it is shown, the dialog is made cancelable.
                if (dialog != null) {
                    dialog.setCancelable(true);
                }
            }
        }

    }
    
    /**
     * Reports whether a row has moved on to a different item. It returns true only when the layout
     * exists, carries a tag, and the tag's download id differs from the event's: a holder rebound
     * from item A to item B is tagged with B, so a late event for A returns true and is ignored. A
     * missing layout or tag counts as not stale.
     */
    public static boolean isStaleTag(RelativeLayout layout, DownloadItemModel evt) {
        if (layout != null) {
            DownloadItemModel tag = (DownloadItemModel) layout.getTag();
            if (tag != null && !evt.getDownloadObjectId().equals(tag.getDownloadObjectId())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Shows the check icon for selected items and hides it otherwise; a null view is ignored.
     */
    public static void updateCheckedIcon(DownloadItemModel evt, ImageView imageView) {
        if (evt.isSelected()) {
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        } else {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }
    }
}
