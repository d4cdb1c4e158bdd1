/*
 * Click handler for one theme row. It moves the single selection from the adapter's recorded
 * position to this row.
 */
package app.theme;

import android.view.View;
import android.widget.RadioButton;

import com.android.model.ThemeModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ThemeSelectListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final BaseViewHolder holder;
    public final RadioButton radioButton;
    public final ThemeModel model;

    public ThemeSelectListener(ThemeAdapter adapter, BaseViewHolder holder, RadioButton radioButton, ThemeModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.radioButton = radioButton;
        this.model = model;
    }

    /**
     * Tapping the row already recorded does nothing. Otherwise, say row 0 is selected and row 2 is
     * tapped: item 0 is marked unselected and refreshed, row 2's button is toggled and its model
     * updated, and selectedPosition becomes 2.
     */
    @Override
    public final void onClick(View v) {
        if (adapter.selectedPosition != holder.getLayoutPosition()) {
            if (adapter.selectedPosition != -1) {
                ((ThemeModel) adapter.items.get(adapter.selectedPosition)).setSelected(false);
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
            boolean checked = !radioButton.isChecked();
            radioButton.setChecked(checked);
            ThemeModel themeModel = (ThemeModel) radioButton.getTag();
            // The model is updated only when the button's tag has the same id as this listener's
            // model.
            if (themeModel.getId().equals(model.getId())) {
                model.setSelected(checked);
            }
            adapter.selectedPosition = holder.getLayoutPosition();
        }
    }
}
