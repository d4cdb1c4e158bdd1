/*
 * Presents four sort options as tags in a TagFlowLayout and writes the chosen sort key into a
 * FilterContentModel. initView builds the options, creates a SortTypeAdapter that reaches back to
 * the dialog through a weak reference, preselects index 2 and creates the filter model. The
 * adapter gives new and reset tags one color and background, and gives bound tags another while
 * copying their sort type into the dialog's filter model.
 */
package app.ui3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagAdapter;
import common.ConfigFactory;
import app.util.ResourceHelper;

import com.android.model.FilterContentModel;
import com.android.model.FilterContentSortTypeModel;
import com.vallavik.core.common.base.BaseDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Dialog for choosing the sort order of filtered content.
 */
public final class SortDialog extends BaseDialog {

    public TagFlowLayout tagLayout;
    public TextView titleView;
    public TextView sortLabel;
    public FilterContentModel filterModel;
    public SortTypeAdapter adapter;
    public ArrayList sortTypes;

    public SortDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return 2131492944;
    }

    @Override
    public final void initView() {
        tagLayout = findViewById(2131296749);
        titleView = findViewById(2131296779);
        sortLabel = findViewById(2131296800);
        sortTypes = new ArrayList<>();
        ResourceHelper resources = ResourceHelper.AppContextHolder.resources;

        // Each option pairs a sort key string with a label from resources; only the third, addTime
        // desc, starts with its flag true, matching setSelectedIndex(2) below.
        sortTypes.add(new FilterContentSortTypeModel("autherUserName asc", resources.getString(2131755234), false));
        sortTypes.add(new FilterContentSortTypeModel("autherUserName desc", resources.getString(2131755235), false));
        sortTypes.add(new FilterContentSortTypeModel("addTime desc", resources.getString(2131755138), true));
        sortTypes.add(new FilterContentSortTypeModel("addTime asc", resources.getString(2131755139), false));
        adapter = new SortTypeAdapter(sortTypes);
        // Adapter methods call dialogRef.get() without checking the reference itself, so it must
        // be assigned before the layout can call back.
        adapter.dialogRef = new WeakReference<>(this);
        tagLayout.setAdapter(adapter);
        adapter.setSelectedIndex(2);
        // If setSelectedIndex leads to bindItemView before this line runs, the filterModel null
        // check there skips recording the sort type.
        filterModel = ConfigFactory.createFilter();
    }

    public static final class SortTypeAdapter extends TagAdapter {
        public WeakReference<SortDialog> dialogRef;

        @Override
        public final TextView createItemView(Object data) {
            FilterContentSortTypeModel item = (FilterContentSortTypeModel) data;
            SortDialog dialog = (SortDialog) this.dialogRef.get();
            // Returns no view once the dialog has been garbage collected.
            if (dialog == null) {
                return null;
            } else {
                TextView tv = (TextView) LayoutInflater.from(dialog.getContext()).inflate(2131492993, null);
                tv.setText(item.getLabel());
                ResourceHelper resources = ResourceHelper.AppContextHolder.resources;
                // Unselected style; resetItemView applies the same color and drawable.
                int textColor = resources.getColor(2131034173);
                Drawable bg = resources.getDrawable(2131165314);
                tv.setTextColor(textColor);
                tv.setBackground(bg);
                return tv;
            }
        }

        @Override
        public final void bindItemView(View view, int pos) {
            SortDialog dialog = (SortDialog) this.dialogRef.get();
            if (dialog == null) {
                return;
            }

            // pos indexes the adapter's items; only the sort type is then written, leaving the
            // rest of the filter model unchanged.
            FilterContentSortTypeModel item = (FilterContentSortTypeModel) this.items.get(pos);
            FilterContentModel filterModel = dialog.filterModel;
            if (filterModel != null) {
                filterModel.setSortType(item.getSortType());
            }

            TextView tv = (TextView) view;
            ResourceHelper resources = ResourceHelper.AppContextHolder.resources;
            // A different color and drawable from createItemView distinguish a bound tag.
            int textColor = resources.getColor(2131034225);
            Drawable bg = resources.getDrawable(2131165281);
            tv.setTextColor(textColor);
            tv.setBackground(bg);
        }

        @Override
        public final void resetItemView(View view) {
            SortDialog dialog = (SortDialog) this.dialogRef.get();
            if (dialog == null) {
                return;
            }

            TextView tv = (TextView) view;
            ResourceHelper resources = ResourceHelper.AppContextHolder.resources;
            // Restores the createItemView style so a reset tag matches an unbound one.
            int textColor = resources.getColor(2131034173);
            Drawable bg = resources.getDrawable(2131165314);
            tv.setTextColor(textColor);
            tv.setBackground(bg);
        }

        public SortTypeAdapter(ArrayList list) {
            super(list);
        }
    }
}
