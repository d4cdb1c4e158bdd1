/*
 * Binds each ThemeModel to a row with a title and a radio button. The selected row's position is
 * recorded in selectedPosition, which ThemeSelectListener reads and updates so that only one theme
 * stays selected.
 */
package app.theme;

import app.adapter.BaseAdapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.model.ThemeModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import java.util.List;

public final class ThemeAdapter extends BaseAdapter {

    /**
     * Defaults to 0. In this code it is set when a selected model is bound and when a row is
     * clicked.
     */
    public int selectedPosition;

    public ThemeAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * All three views are used without null checks, so the item layout must contain these ids.
     */
    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        ThemeModel model = (ThemeModel) item;
        RadioButton radioButton = (RadioButton) holder.getViewOrNull(R.id.radioButton);
        TextView textView = (TextView) holder.getViewOrNull(R.id.theme_title);
        View relativeLayout = (RelativeLayout) holder.getViewOrNull(R.id.theme_panel);
        if (model.isSelected()) {
            selectedPosition = holder.getLayoutPosition();
        }
        textView.setText(model.getTitle());
        radioButton.setChecked(model.isSelected());
        // The tag lets the click listener read the model back from the button.
        radioButton.setTag(model);
        relativeLayout.setOnClickListener(new ThemeSelectListener(this, holder, radioButton, model));
    }
}
