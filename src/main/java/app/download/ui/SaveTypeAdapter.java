/*
 * Binds a SavetypeModel to a radio-button row showing its title and description. selectedPosition
 * is kept pointing at the last bound row whose model is selected. The radio button carries the
 * model as its tag, and the row click goes to SaveTypeClickListener, which uses both to move the
 * selection.
 */
package app.download.ui;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.BaseAdapter;

import com.android.model.SavetypeModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import java.util.List;

public final class SaveTypeAdapter extends BaseAdapter {
  public int selectedPosition = 0;
  
  public SaveTypeAdapter(int layoutResId, List list) {
    super(layoutResId, list);
  }

  @Override
  public final void convert(BaseViewHolder holder, Object o) {
    SavetypeModel item = (SavetypeModel) o;
    RadioButton button = (RadioButton)holder.getViewOrNull(R.id.rdb_save_type);
    TextView textView = (TextView)holder.getViewOrNull(R.id.tv_title);
    TextView textView_2 = (TextView)holder.getViewOrNull(R.id.tv_desc);
    RelativeLayout relativeLayout = (RelativeLayout)holder.getViewOrNull(R.id.item_save_type);
    // selectedPosition changes only during binding, so until the selected row is bound it keeps
    // its earlier value, which starts at 0.
    if (item.isSelected()) {
      selectedPosition = holder.getLayoutPosition();
    }

    textView.setText(item.getTitle());
    textView_2.setText(item.getDesc());
    button.setChecked(item.isSelected());
    button.setTag(item);
    relativeLayout.setOnClickListener(new SaveTypeClickListener(this, holder, button, item));
  }

}
