/*
 * Moves the single selection in a SaveTypeAdapter list when a row is clicked, unselecting the old
 * model and toggling the clicked row's radio button.
 */
package app.download.ui;

import android.view.View;
import android.widget.RadioButton;

import com.android.model.SavetypeModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class SaveTypeClickListener implements View.OnClickListener {

  public final RadioButton radioButton;
  public final SaveTypeAdapter adapter;
  public final SavetypeModel model;
  public final BaseViewHolder holder;

  public SaveTypeClickListener(SaveTypeAdapter adapter, BaseViewHolder holder,
                               RadioButton radioButton, SavetypeModel model) {
    this.adapter = adapter;
    this.holder = holder;
    this.radioButton = radioButton;
    this.model = model;
  }

  @Override
  public final void onClick(View v) {
    SaveTypeAdapter saveTypeAdapter = adapter;
    int selectedPosition = saveTypeAdapter.selectedPosition;
    BaseViewHolder viewHolder = holder;
    // A click on the row already at selectedPosition is ignored, so the selected option cannot be
    // unchecked this way.
    if (selectedPosition != viewHolder.getLayoutPosition()) {
      if (saveTypeAdapter.selectedPosition != -1) {
        ((SavetypeModel) saveTypeAdapter.data.get(saveTypeAdapter.selectedPosition)).setSelected(false);
        saveTypeAdapter.notifyItemChanged(saveTypeAdapter.selectedPosition);
      }

      RadioButton button = radioButton;
      // The new state is the inverse of the button's current check, not a fixed true. The model
      // follows it only when the button's tag has the same id as the clicked model.
      boolean selected = !button.isChecked();
      button.setChecked(selected);
      
      if (((SavetypeModel)button.getTag()).getId().equals(model.getId())) {
        model.setSelected(selected);
      }
      // The clicked position is stored even if the model was not updated, so the next click treats
      // this row as selected.
      saveTypeAdapter.selectedPosition = viewHolder.getLayoutPosition();
    }
  }
}
