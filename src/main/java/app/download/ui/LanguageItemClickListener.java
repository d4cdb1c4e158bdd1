/*
 * Handles a tap on a language row by moving the single selection from the previously selected row
 * to the tapped one.
 */
package app.download.ui;

import android.view.View;
import android.widget.RadioButton;

import com.android.model.LanguageModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class LanguageItemClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final BaseViewHolder holder;
    public final RadioButton radio;
    public final LanguageModel model;
    public LanguageItemClickListener(LanguageAdapter adapter, BaseViewHolder holder, RadioButton radio, LanguageModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.radio = radio;
        this.model = model;
    }
    /**
     * Tapping the row that is already selected does nothing. Otherwise, with row 2 selected and
     * row 5 tapped: item 2 is deselected and redrawn, row 5's radio flips to checked, its model is
     * marked selected, and selectedPosition becomes 5.
     */
    @Override
    public void onClick(View v) {
        int selectedPosition = adapter.selectedPosition;
        int layoutPosition = holder.getLayoutPosition();
        if (selectedPosition != layoutPosition) {
            int i2 = adapter.selectedPosition;
            if (i2 != -1) {
                ((LanguageModel) adapter.items.get(i2)).setSelected(false);
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
            boolean isChecked = !radio.isChecked();
            radio.setChecked(isChecked);
            LanguageModel languageModel = (LanguageModel) radio.getTag();
            String language = languageModel.getLanguage();
            String language2 = model.getLanguage();
            // The model is only updated when the radio's tagged model has the same language as
            // this listener's model.
            if (language.equals(language2)) {
                model.setSelected(isChecked);
            }
            adapter.selectedPosition = holder.getLayoutPosition();
        }
    }
}
