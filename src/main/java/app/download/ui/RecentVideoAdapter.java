/*
 * Binds each recent-video DownloadModel into a grid cell. It sizes the cell from the screen width
 * and the column count, and loads the first item's thumbnail with Glide. It shows a badge for
 * multi-item or video posts and sends cell clicks to ActionClickListener mode 1.
 */
package app.download.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.adapter.BaseAdapter;
import app.util.ResourceHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.download3.TwitterShareHelper;
import app.files.FileUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.ui.handlers.ActionClickListener;
import com.bumptech.glide.Glide;
import com.vallavik.core.common.base.GlideRequestManager;

import java.util.List;

/**
 * 适配器
 */
public final class RecentVideoAdapter extends BaseAdapter {
  public RecentVideoAdapter(
    int i,
    List list
  ) {
    super(i, list);
  }

  @Override
  public final void d(BaseViewHolder baseViewHolder, Object obj) {
    DownloadModel downloadModel = (DownloadModel) obj;
    View view = baseViewHolder.itemView;
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // 4 columns by default and whenever isTabletLayout throws; 8 on tablet layouts, matching the
    // span count RecentAdapter gives this grid.
    int spanCount = 4;
    try {
      int spanCount2;
      if (TwitterShareHelper.isTabletLayout()) {
        spanCount2 = 8;
      } else {
        spanCount2 = 4;
      }
      spanCount = spanCount2;
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The cell width is the screen width minus 3 dp per column and 40 dp of margin, divided by the
    // columns; the height is that width times 14/13. Example with 1080 px width, 4 columns,
    // dp(3)=9 and dp(40)=120: (1080-36-120)/4 = 231, then 231*14/13 = 248, with integer division
    // truncating at each step.
    layoutParams.height = (((ResourceHelper.AppContextHolder.resources.getScreenWidth() - (ResourceHelper.dp(3.0) * spanCount)) - ResourceHelper.dp(40.0)) / spanCount) * 14 / 13;
    view.setLayoutParams(layoutParams);
    View view2 = (RelativeLayout) baseViewHolder.getView(2131296646);
    ImageView imageView = (ImageView) baseViewHolder.getView(2131296487);
    ImageView imageView2 = (ImageView) baseViewHolder.getView(2131296468);
    List<DownloadItemModel> downloadItemModels = downloadModel.getDownloadItemModels();
    // With no items no thumbnail is loaded, but the badge logic below still runs.
    if (downloadItemModels != null && downloadItemModels.size() > 0) {
      // Only the first item supplies the thumbnail, whatever the post's item count.
      DownloadItemModel downloadItemModel = downloadItemModels.get(0);
      String saveFilePath = downloadItemModel.getSaveFilePath();
      Context context = f();
      if (imageView != null && context != null) {
        // Local files load through a share uri, remote ones through the display link
        (FileUtils.isLocalFile(saveFilePath)
            ? ((GlideRequestManager) Glide.with(context)).load(TwitterShareHelper.toShareUri(saveFilePath))
            : ((GlideRequestManager) Glide.with(context)).load(downloadItemModel.getDisplayLink()))
            .transform(new CenterCrop(), new RoundedCorners(ResourceHelper.dp(10.0)))
            .placeholder(ResourceHelper.AppContextHolder.resources.getDrawable(2131165301))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView);
      }
    }
    if (imageView2 != null) {
      boolean isVideo = downloadModel.isVideo();
      // More than one item shows the multi badge even for videos; a single non-video item hides
      // the badge.
      if (downloadItemModels != null && downloadItemModels.size() > 1) {
        imageView2.setVisibility(0);
        imageView2.setImageDrawable(ResourceHelper.AppContextHolder.resources.getDrawable(2131165474));
      } else if (isVideo) {
        imageView2.setVisibility(0);
        imageView2.setImageDrawable(ResourceHelper.AppContextHolder.resources.getDrawable(2131165475));
      } else {
        imageView2.setVisibility(8);
      }
    }
    // Clicks are attached to the inner layout rather than the whole item view.
    view2.setOnClickListener(new ActionClickListener(1, this, downloadModel));
  }
}
