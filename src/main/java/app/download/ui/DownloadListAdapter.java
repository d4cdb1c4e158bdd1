/*
 * Binds download items into list rows and collects the user's selection. convert resizes each row
 * to itemHeight and fills the time, size and duration text. It also loads a rounded Glide
 * thumbnail and attaches a CheckClickListener to the checkbox. In select mode the checkbox shows
 * at once; otherwise a background DownloadTaskRunnable hands a SelectionListener the row's views
 * to fill in later. selectMode is shared with getSelectedItems, which returns the selected items
 * and resets their selected and remove flags. Outside select mode, getSelectedItems skips items
 * already saved in LitePal.
 */
package app.download.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.DownloadItemModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallavik.core.common.base.GlideRequestBuilder;
import com.vallavik.core.common.base.GlideRequestManager;

import app.adapter.BaseListAdapter;
import bitmap.CornerOptions;
import app.download.DownloadTask;
import app.executor.AppExecutors;
import app.measurement.FormatUtils;
import app.measurement.ValueProvider;
import app.util.ResourceHelper;
import app.download.task.DownloadTaskRunnable;
import transform.RoundedCornersTransform;
import transition.ImageOptions;
import views.ViewUtils;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public final class DownloadListAdapter extends BaseListAdapter {
    
    /**
     * Chooses both how convert shows the selection controls and whether getSelectedItems filters
     * against LitePal.
     */
    public volatile boolean selectMode;

    /**
     * Row height in pixels. convert applies its absolute value, so -240 and 240 both give a 240
     * pixel row.
     */
    public int itemHeight;

    @Override
    public final void convert(BaseViewHolder holder, Object data) {

        DownloadItemModel item = (DownloadItemModel) data;

        View itemView = holder.itemView;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // The height is set on every bind because a recycled view keeps the layout of the item it
        // showed before.
        params.height = Math.abs(this.itemHeight);
        itemView.setLayoutParams(params);
        ImageView checkIcon = holder.getViewOrNull(R.id.check_icon);
        ImageView imgThumbnail = holder.getViewOrNull(R.id.pic);
        ImageView playIcon = holder.getViewOrNull(R.id.pic_start);
        ImageView removeIcon = holder.getViewOrNull(R.id.tv_remove);
        CheckBox selectBox = holder.getViewOrNull(R.id.select_box);
        TextView tvTime = holder.getViewOrNull(R.id.tv_time);
        TextView tvTitle = holder.getViewOrNull(R.id.tv_title);

        // The remove icon is hidden on every bind. Outside select mode it is passed to
        // SelectionListener, which gets the chance to change it later.
        ViewUtils.prepareView(removeIcon, holder);
        removeIcon.setVisibility(View.GONE);

        // In select mode the box is shown and checked from the model right away. Otherwise a
        // DownloadTaskRunnable, with first argument 3, runs on the executor for this
        // downloadObjectId and reports to SelectionListener.
        if (this.selectMode) {
            removeIcon.setVisibility(View.GONE);
            selectBox.setVisibility(View.VISIBLE);
            selectBox.setChecked(item.isSelected());
            updateCheckIcon(item, checkIcon);
        } else {
            String downloadObjectId = item.getDownloadObjectId();
            SelectionListener listener = new SelectionListener(this, removeIcon, holder, selectBox, item, checkIcon);
            AppExecutors.Holder.instance.execute(new DownloadTaskRunnable(3, downloadObjectId, listener));
        }

        tvTime.setVisibility(View.VISIBLE);
        // The relative publish time is the default text. For video rows the size title below
        // replaces it, or hides the view when the title is blank.
        tvTime.setText(FormatUtils.formatRelativeTime(item.getPublishTime()));

        if (item.isVideo()) {

            String duration = item.getLengthStr();
            // A cached duration is shown directly. A blank one queues a DownloadTask on the item's
            // link, and its LengthCallback fills tvTitle when it completes.
            if (!ValueProvider.isBlank(duration)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(duration);
            } else {
                LengthCallback callback = new LengthCallback(removeIcon, holder, tvTitle, item);
                AppExecutors.Holder.instance.execute(new DownloadTask(1, item.getLink(), callback));
            }

            // tvTime is reused here. A video with a size title shows that title instead of the
            // time; with no title the view is hidden, so neither is shown.
            String hint = item.getSizeTitle();
            if (!ValueProvider.isBlank(hint)) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(hint);
            } else {
                tvTime.setVisibility(View.GONE);
            }
        } else {
            // Non-video rows hide the duration view and keep the relative time.
            tvTitle.setVisibility(View.GONE);
        }

        if (item.isVideo()) {
            playIcon.setVisibility(View.VISIBLE);
            Drawable playIcon2 = ResourceHelper.Holder.instance.getDrawable(R.drawable.play_icon2);
            playIcon.setImageDrawable(playIcon2);
        } else {
            playIcon.setVisibility(View.GONE);
        }

        // The thumbnail loads only when the layout has the view, with corners rounded to 10dp
        // converted to pixels.
        if (imgThumbnail != null) {
            GlideRequestBuilder<Drawable> requestBuilder = ((GlideRequestManager) Glide.with(getContext())).loadString(item.getDisplayLink());
            CornerOptions options = new CornerOptions();
            int cornerRadius = ResourceHelper.dpToPx(10.0);
            RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(cornerRadius);
            requestBuilder.transform(options, roundedCornersTransform)
                .transition(ImageOptions.defaultOptions())
                .into(imgThumbnail);
        }

        // A new listener is attached on each bind, so a click acts on the item now bound rather
        // than the one the recycled view held before; the tag carries the same item.
        View.OnClickListener onClickListener = new CheckClickListener(this, selectBox, item, checkIcon);
        selectBox.setOnClickListener(onClickListener);
        selectBox.setTag(item);
    }
    
    public DownloadListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
    
    /**
     * Builds a new list of selected items and clears each returned item's selected and remove
     * flags as it goes. A second call therefore returns nothing until items are selected again. A
     * null or empty data list gives an empty list. Any exception outside the inner LitePal lookup
     * makes the method return null.
     */
    public final ArrayList<DownloadItemModel> getSelectedItems() {

        try {
            ArrayList<DownloadItemModel> result = new ArrayList<>();
            List<?> dataList = this.data;
            if (dataList != null && dataList.size() > 0) {
                for (Object obj : dataList) {
                    DownloadItemModel item = (DownloadItemModel) obj;
                    if (item.isSelected()) {
                        if (this.selectMode) {
                            item.setSelected(false);
                            item.setRemove(false);
                            result.add(item);
                        } else {
                            // Outside select mode, an item whose downloadObjectId already matches
                            // a LitePal row is skipped and keeps its selected flag. If the query
                            // throws, the error is printed and the item is included.
                            String[] conditions = {"downloadObjectId=?", item.getDownloadObjectId()};
                            try {
                                if (LitePal.where(conditions).findFirst(DownloadItemModel.class) != null) {
                                    continue;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            item.setSelected(false);
                            item.setRemove(false);
                            result.add(item);
                        }
                    }
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only visibility changes, so a selected item shows the check mark and any other hides it; a
     * null icon is ignored in both branches.
     */
    public static void updateCheckIcon(DownloadItemModel item, ImageView checkIcon) {
        if (item.isSelected()) {
            if (checkIcon != null) {
                checkIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (checkIcon != null) {
                checkIcon.setVisibility(View.GONE);
            }
        }
    }
}
