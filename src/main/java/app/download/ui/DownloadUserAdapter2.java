/*
 * Binds a DownloadUserModel to a row with a circular author avatar and the author's name. Both
 * views are optional in the layout, since they are fetched with getViewOrNull. Glide center-crops,
 * circle-crops and cross-fades the avatar, and shows ic_user_default if loading fails. An avatar
 * click is handled by a DialogClickListener built with code 1, the user and the context.
 */
package app.download.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.util.ResourceHelper;

import com.android.model.DownloadUserModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallavik.core.common.base.GlideRequestManager;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import java.util.List;

public final class DownloadUserAdapter2 extends BaseAdapter {
  public DownloadUserAdapter2(int layoutResId, List list) {
    super(layoutResId, list);
  }
  
  @Override
  public final void convert(BaseViewHolder holder, Object o) {
    DownloadUserModel item = (DownloadUserModel) o;
    ImageView imageView = (ImageView)holder.getViewOrNull(R.id.iv_author_icon);
    TextView textView = (TextView)holder.getViewOrNull(R.id.tv_user_name);
    Context context = this.getContext();

    if (context != null) {
      if (imageView != null) {
        ((GlideRequestManager) com.bumptech.glide.Glide.with(context))
            .loadString(item.getAutherIcon())
            .transform(new CenterCrop(), new CircleCrop())
            .error(ResourceHelper.AppContextHolder.INSTANCE.getDrawable(R.drawable.ic_user_default))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView);
      }
    }
    
    if (imageView != null) {
      // The listener is attached even when context is null, in which case the DialogClickListener
      // receives a null context.
      imageView.setOnClickListener(new DialogClickListener(1, item, context));
    }
    if (textView != null) {
      textView.setText(item.getAutherUserName());
    }
  }
}
