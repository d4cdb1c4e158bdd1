/*
 * Binds recent-user rows: the user name, the author name only when it is not blank, a circular
 * avatar, and a checkbox that shows only in select mode. In select mode a row tap toggles that
 * user's selection; otherwise the tap goes to RecentUserClickListener. activity must be assigned
 * before any row is bound, because binding calls isDestroyed on it.
 */
package app.download.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.model.DownloadUserModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallavik.core.common.base.GlideRequestManager;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.RecentUserActivity;

import java.util.List;

import app.adapter.QuickAdapter;
import app.measurement.ValueProvider;
import app.ui.handlers.ToolbarActionHandler;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.util.ResourceHelper;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class DownloadUserAdapter extends QuickAdapter {
    /**
     * Checked before each avatar load, so no load starts for a destroyed activity.
     */
    public RecentUserActivity activity;
    public ToolbarActionHandler selectListener;
    /**
     * Read on each bind, so rows switch behaviour only after they are rebound.
     */
    public boolean selectMode;
    public DownloadUserAdapter(int i, List list) {
        super(i,list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        DownloadUserModel downloadUserModel = (DownloadUserModel) obj;
        View view = baseViewHolder.itemView;
        ImageView imageView = (ImageView) baseViewHolder.getViewOrNull(2131296497);
        TextView textView = (TextView) baseViewHolder.getViewOrNull(2131296820);
        TextView textView2 = (TextView) baseViewHolder.getViewOrNull(2131296821);
        RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.getViewOrNull(2131296627);
        CheckBox checkBox = (CheckBox) baseViewHolder.getViewOrNull(2131296359);
        textView.setText(downloadUserModel.getAutherUserName());
        // A blank author name hides the second line instead of leaving an empty line.
        if (ValueProvider.isBlank(downloadUserModel.getAutherName())) {
            textView2.setVisibility(View.GONE);
        } else {
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(downloadUserModel.getAutherName());
        }
        checkBox.setChecked(downloadUserModel.isSelected());
        if (selectMode) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // The avatar is center-cropped, then clipped to a circle, and a fallback drawable is shown
        // if the load fails.
        if (imageView != null && !activity.isDestroyed()) {
            ((GlideRequestManager) Glide.with(getContext())).loadString(downloadUserModel.getAutherIcon())
                    .transform(new CenterCrop(), new CircleCrop())
                    .error(ResourceHelper.Holder.INSTANCE.getDrawable(2131165368))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
        if (selectMode) {
            ToggleSelectClickListener toggleSelectClickListener = new ToggleSelectClickListener(this, checkBox, downloadUserModel);
            view.setOnClickListener(toggleSelectClickListener);
        } else {
            RecentUserClickListener recentUserClickListener = new RecentUserClickListener(this, baseViewHolder, downloadUserModel, 1);
            view.setOnClickListener(recentUserClickListener);
        }
        // The checkbox gets its own listener and the model as its tag in both modes.
        SelectVideoClickListener selectVideoClickListener = new SelectVideoClickListener(this, checkBox, downloadUserModel);
        checkBox.setOnClickListener(selectVideoClickListener);
        checkBox.setTag(downloadUserModel);
    }
}
