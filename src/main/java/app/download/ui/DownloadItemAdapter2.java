/*
 * Binds a DownloadModel to a grid cell. It sizes the cell from the screen width and span count,
 * loads a rounded thumbnail, shows a badge for multi-item or video posts and fills in the author
 * row. The thumbnail comes from the first item's saved file when that file exists on disk, and
 * otherwise from the item's display link. Click listeners go on the more, save and share buttons,
 * the whole cell and the author row. Each listener is built with this adapter and the model (or
 * its user), so it can call back into the adapter.
 */
package app.download.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.download3.TwitterShareHelper;
import app.files.FileUtils;
import bitmap.CornerOptions;
import transition.ImageOptions;
import imaging.ImageTransform;
import transform.RoundedCornersTransform;
import app.util.ResourceHelper;
import app.ui.handlers.ItemClickListener;

import com.android.model.DownloadItemModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallavik.core.common.base.GlideRequestManager;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import java.util.List;

public final class DownloadItemAdapter2 extends BaseAdapter {
  public androidx.fragment.app.FragmentActivity host;

  public DownloadItemAdapter2(int layoutResId, List list) {
    super(layoutResId, list);
  }
  
  @Override
  public final void convert(BaseViewHolder holder, Object o) {
    DownloadModel item = (DownloadModel) o;
    View localView = holder.itemView;
    ViewGroup.LayoutParams layoutParams = localView.getLayoutParams();
    int spanCount = TwitterShareHelper.getSpanCount();
    ResourceHelper resources = ResourceHelper.AppContextHolder.INSTANCE;
    // Cell width (screen minus 10dp per span and 20dp) scaled to a 6:13 height
    int i = resources.getScreenWidth();
    int dpToPx = ResourceHelper.dpToPx(10.0D);
    int j = dpToPx * spanCount;
    int k = ResourceHelper.dpToPx(20.0D);
    int m = i - j - k;
    // Integer division runs left to right. For example, with m = 1000 px and spanCount 2: 1000/2 =
    // 500, 500*6 = 3000, and 3000/13 = 230 px.
    layoutParams.height = (m / spanCount * 6 / 13);
    // The height is set before the null check on item, so even a cell with no model gets this
    // size.
    localView.setLayoutParams(layoutParams);
    ImageView imageView = (ImageView)holder.getView(R.id.thubnail);
    ImageView imageView1 = (ImageView)holder.getView(R.id.iv_video_play);
    ImageView imageView2 = (ImageView)holder.getView(R.id.iv_author_icon);
    TextView textView = (TextView)holder.getView(R.id.tv_author_name);
    LinearLayout linearLayout = (LinearLayout)holder.getView(R.id.rl_author);
    ImageView imageView3 = (ImageView)holder.getView(R.id.save);
    ImageView imageView4 = (ImageView)holder.getView(R.id.share);
    ImageView imageView5 = (ImageView)holder.getView(R.id.more);
    View view = holder.itemView;
    Context context = this.getContext();
    // A null model returns after sizing, so no listeners, images or text are set for it.
    if (item == null) {
      return;
    }
    // The more button and the whole cell get listeners created with code 1; what that code selects
    // is decided inside those listener classes.
    imageView5.setOnClickListener(new PopupActionClickListener(this, item, 1));
    if (view != null) {
      view.setOnClickListener(new ShowAllClickListener(this, item, 1));
    }
    if ((imageView != null) && (context != null)) {
      List<DownloadItemModel> list = item.getDownloadItemModels();
      if ((list != null) && (list.size() > 0)) {
        // Only the first item feeds the thumbnail, even when the post holds several.
        DownloadItemModel videoModel = list.get(0);
        String str = videoModel.getSaveFilePath();
        // When a local file exists, it is loaded through a share URI from TwitterShareHelper
        // instead of the remote display link.
        boolean b = FileUtils.exists(str);
        GlideRequestManager requestManager = (GlideRequestManager) com.bumptech.glide.Glide.with(context);
        (b ? requestManager.loadUri(TwitterShareHelper.toShareUri(str))
            : requestManager.loadString(videoModel.getDisplayLink()))
            .transform(new CornerOptions(), new RoundedCornersTransform(ResourceHelper.dpToPx(10.0D)))
            .transition(ImageOptions.defaultOptions())
            .into(imageView);
      }
    }
    if (imageView1 != null) {
      List<DownloadItemModel> list = item.getDownloadItemModels();
      boolean bool1 = item.isVideo();
      
      boolean bool2;
      // Only two or more items count as multi-item; a single item falls through to the video
      // check.
      if ((list != null) && (list.size() > 1)) {
        bool2 = true;
      } else {
        bool2 = false;
      }

      Drawable drawable;
      
      // The multi-item badge wins over the play icon. When neither applies, the view is hidden.
      if (bool2) {
        imageView1.setVisibility(0);
        drawable = resources.getDrawable(R.drawable.ic_mul_tag_win);
        imageView1.setImageDrawable(drawable);
      } else if (bool1) {
        imageView1.setVisibility(0);
        drawable = resources.getDrawable(R.drawable.activity_overlay_button_play);
        imageView1.setImageDrawable(drawable);
      } else {
        imageView1.setVisibility(View.GONE);
      }
    }
    
    // Save uses ItemClickListener with code 1 and share uses DialogActionClickListener with code
    // 0. Unlike the author views, these buttons are not null-checked, so the layout must contain
    // them.
    imageView3.setOnClickListener(new ItemClickListener(this, item, 1));
    imageView4.setOnClickListener(new DialogActionClickListener(0, this, item));

    DownloadUserModel userModel = item.getDownloadUser();
    // Without a download user, the author icon, name and row click are not set.
    if (userModel != null) {
      if ((imageView2 != null) && (context != null)) {
        ((GlideRequestManager) com.bumptech.glide.Glide.with(context))
            .loadString(userModel.getAutherIcon())
            .transform(new CornerOptions(), new ImageTransform(0))
            .error(resources.getDrawable(R.drawable.ic_user_default))
            .transition(ImageOptions.defaultOptions())
            .into(imageView2);
      }
      if (textView != null) {
        textView.setText(userModel.getAutherUserName());
      }
      // linearLayout is not null-checked, so rl_author must exist whenever a user is present.
      linearLayout.setOnClickListener(new RecentUserClickListener2(this, userModel));
    }
  }
}
