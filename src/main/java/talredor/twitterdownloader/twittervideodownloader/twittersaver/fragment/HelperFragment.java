/*
 * Fragment that shows one tip page from a HelperModel passed in its arguments under
 * "SEND_HELPER_OBJECT". initView binds two alternative view groups. initData shows exactly one of
 * them, chosen by isShowImage(). Image mode shows the index, title and a remote image loaded with
 * Glide, with a progress bar that is hidden once loading succeeds or fails. Text mode shows the
 * title and shows the description and step views only when their text is not blank.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment;

import app.measurement.ValueProvider;


import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.model.HelperModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.vallavik.core.common.base.GlideRequestManager;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.base.MyBaseFragment;




public class HelperFragment extends MyBaseFragment {

    /**
     * These first five views belong to the image-mode group shown when isShowImage() is true.
     */
    public LinearLayout loadingPanel;
    public TextView indexText;
    public TextView titleText;
    public ImageView helperImage;
    public ProgressBar progressBar;

    /**
     * This and the views below belong to the text-mode group.
     */
    public RelativeLayout textPanel;
    public TextView textTitle;
    public TextView descText;

    public TextView stepText;
    public RelativeLayout stepPanel;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tip;
    }

    @Override
    public final void initData(Bundle bundle) {
        // Throws if the fragment was created without arguments or without the model under this
        // key. It also expects initView to have bound the views, because the fields are used
        // without null checks.
        HelperModel helperModel = (HelperModel) getArguments().getParcelable("SEND_HELPER_OBJECT");

        boolean showImage = helperModel.isShowImage();
        // Sets one of the two panels to VISIBLE and the other to GONE, so they never show
        // together.
        if (showImage) {
            loadingPanel.setVisibility(View.VISIBLE);
            textPanel.setVisibility(View.GONE);

            indexText.setText(helperModel.getIndex());
            titleText.setText(helperModel.getTitle());
            progressBar.setVisibility(View.VISIBLE);

            if (helperImage != null) {
                // Glide.with(fragment) checks that the fragment is attached and binds the request
                // manager to its lifecycle (to the application's off the main thread).
                GlideRequestManager requestManager = (GlideRequestManager) Glide.with(this);
                // Loads the image URL with a cross-fade. Both listener callbacks return false, so
                // Glide still delivers the image or the failure to helperImage as usual.
                requestManager.load(helperModel.getImageUrl()).transition(DrawableTransitionOptions.withCrossFade()).listener(new RequestListener<Drawable>() {
                    @Override
                    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Hides the spinner on failure as well as on success, so it never stays
                        // after the request finishes.
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(helperImage);
            }
        } else {

            textPanel.setVisibility(View.VISIBLE);
            loadingPanel.setVisibility(View.GONE);

            textTitle.setText(helperModel.getTitle());

            String desc = helperModel.getDesc();
            // A description that ValueProvider.isBlank reports as blank hides the view instead of
            // showing empty text.
            if (!ValueProvider.isBlank(desc)) {
                descText.setVisibility(View.VISIBLE);
                descText.setText(desc);
            } else {
                descText.setVisibility(View.GONE);
            }

            // The step panel appears only when the model has a non-blank index.
            if (!ValueProvider.isBlank(helperModel.getIndex())) {
                stepPanel.setVisibility(View.VISIBLE);
                stepText.setText(helperModel.getIndex());
            } else {
                stepPanel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void initView() {
        // Binds both view groups every time, whichever mode initData later chooses.
        loadingPanel = (LinearLayout) findView(R.id.layout_loading);
        indexText = (TextView) findView(R.id.small_index);
        titleText = (TextView) findView(R.id.small_title);
        helperImage = (ImageView) findView(R.id.small_image);
        progressBar = (ProgressBar) findView(R.id.progressbar);

        textPanel = (RelativeLayout) findView(R.id.layout_text);
        textTitle = (TextView) findView(R.id.text_title);
        descText = (TextView) findView(R.id.text_description);

        stepText = (TextView) findView(R.id.text_index);
        stepPanel = (RelativeLayout) findView(R.id.text_index_panel);
    }
}
