/*
 * Binds language choices as radio rows and records which row is selected, so
 * LanguageItemClickListener can clear that row when another one is tapped.
 */
package app.download.ui;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.model.LanguageModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.adapter.BaseAdapter;

public final class LanguageAdapter extends BaseAdapter {
    /**
     * Layout position of the last selected row that was bound; because it is only set while
     * binding, it stays 0 until a selected row is bound.
     */
    public int selectedPosition;
    public LanguageAdapter(int i, List list) {
        super(i,list);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        LanguageModel languageModel = (LanguageModel) obj;
        RadioButton radioButton = (RadioButton) baseViewHolder.getViewOrNull(2131296613);
        TextView textView = (TextView) baseViewHolder.getViewOrNull(2131296796);
        RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.getViewOrNull(2131296627);
        if (languageModel.isSelected()) {
            selectedPosition = baseViewHolder.getLayoutPosition();
        }
        textView.setText(languageModel.getLabel());
        radioButton.setChecked(languageModel.isSelected());
        radioButton.setTag(languageModel);
        LanguageItemClickListener languageItemClickListener = new LanguageItemClickListener(this, baseViewHolder, radioButton, languageModel);
        relativeLayout.setOnClickListener(languageItemClickListener);
    }
}
