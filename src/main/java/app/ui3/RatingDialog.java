/*
 * Rating dialog whose initView looks up the rating text, rating bar, submit and skip buttons and
 * result layout, and whose onHide attaches a RatingChangeListener plus two click listeners built
 * with this dialog.
 */
package app.ui3;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.download.NoOpClickListener;
import app.listeners.DialogActionListener;
import app.listeners.MultiActionClickListener;

import com.vallavik.core.common.base.BaseDialog;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class RatingDialog extends BaseDialog {

    public TextView ratingText;
    public MaterialRatingBar ratingBar;
    public TextView submitButton;
    public TextView skipButton;
    public NoOpClickListener helper;
    public RelativeLayout resultLayout;
    /**
     * Per-star text colors read by RatingChangeListener at index stars minus one; needs five
     * entries before a rating is chosen.
     */
    public int[] colors;

    public RatingDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return 2131492953;
    }

    @Override
    public final void onHide() {
        // The listener writes straight to this dialog's public views, so initView must have run
        // first.
        this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        this.submitButton.setOnClickListener(new DialogActionListener(4, this));
        this.skipButton.setOnClickListener(new MultiActionClickListener(3, this));
    }

    @Override
    public final void initView() {
        ratingText = this.findViewById(2131296807);
        ratingBar = this.findViewById(2131296571);
        submitButton = this.findViewById(2131296778);
        skipButton = this.findViewById(2131296800);
        resultLayout = this.findViewById(2131296651);
    }
}
