package talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment;

import app.measurement.ValueProvider;

import a7.X_2;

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
import com.bumptech.glide.l_2;
import com.bumptech.glide.manager.SupportRequestManagerFragment;

import com.vallavik.core.common.base.GlideRequestManager;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.base.MyBaseFragment;

import i1.i_2;

import l1.e;

import p1.j_2;

/**
 * Shows one help tip from the HelperModel in the arguments. Image mode loads a picture under a
 * progress bar. Text mode shows the title, and the description and step only when they are not
 * blank.
 */
public class HelperFragment extends MyBaseFragment {

    public LinearLayout loadingPanel;
    public TextView indexText;
    public TextView titleText;
    public ImageView helperImage;
    public ProgressBar progressBar;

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
        // The model under SEND_HELPER_OBJECT must be present. If it is missing, the next line
        // throws.
        HelperModel helperModel = (HelperModel) v.getParcelable("SEND_HELPER_OBJECT");

        boolean showImage = helperModel.isShowImage();
        if (showImage) {
            loadingPanel.setVisibility(View.VISIBLE);
            textPanel.setVisibility(View.GONE);

            indexText.setText(helperModel.getIndex());
            titleText.setText(helperModel.getTitle());
            progressBar.setVisibility(View.VISIBLE);

            // Without the image view no load starts, and the progress bar stays visible.
            if (helperImage != null) {
                i_2 retriever = com.bumptech.glide.c_2.c(l());
                // This check must pass before any request manager is obtained.
                X_2.c(l(), "You cannot start a load on a fragment before it is attached or after it is destroyed");
                char[] charTable = j_2.a_5;
                l_2 requestManager;
                // Off the main thread the request manager is bound to the application
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    requestManager = retriever.b(l().getApplicationContext());
                } else {
                    androidx.fragment.app.i_2 fragmentManager = k();
                    Context context = l();
                    boolean visible = false;
                    if (m() && !O) {
                        View view = V;
                        // visible is true only when the fragment's view has a window token and is
                        // VISIBLE.
                        if (view != null && view.getWindowToken() != null && V.getVisibility() == View.VISIBLE) {
                            visible = true;
                        }
                    }
                    // The request manager is cached on the manager fragment. It is built only when
                    // none is stored yet, then reused for later loads.
                    SupportRequestManagerFragment managerFragment = retriever.e(fragmentManager, this);
                    requestManager = managerFragment.o0;
                    if (requestManager == null) {
                        com.bumptech.glide.c_2 glide = com.bumptech.glide.c_2.b(context);
                        requestManager = retriever.u.a(glide, managerFragment.k0, managerFragment.l0, context);
                        if (visible) {
                            requestManager.j();
                        }
                        managerFragment.o0 = requestManager;
                    }
                }

                ((GlideRequestManager) requestManager).s(helperModel.getImageUrl()).N(e1.c_2.c()).Q(new e<Drawable>() {
                    @Override
                    public final void a() {
                        // Both callbacks hide the progress bar, so it disappears whether the load
                        // fails or succeeds.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public final void b(Object obj) {
                        Drawable drawable = (Drawable) obj;
                        progressBar.setVisibility(View.GONE);
                    }
                }).I(helperImage);
            }
        } else {

            textPanel.setVisibility(View.VISIBLE);
            loadingPanel.setVisibility(View.GONE);

            textTitle.setText(helperModel.getTitle());

            String desc = helperModel.getDesc();
            // A blank description or index hides its view instead of showing empty text.
            if (!ValueProvider.isBlank(desc)) {
                descText.setVisibility(View.VISIBLE);
                descText.setText(desc);
            } else {
                descText.setVisibility(View.GONE);
            }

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
        // All ids must exist in fragment_tip.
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
