package app.ui3;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.ui.handlers.ClickHandler;

import com.android.model.FilterContentModel;
import com.vallavik.core.common.base.BaseDialog;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

/**
 * Chooses the sort order of a history list. The dialog edits a copy of the list's filter
 * (selectedFilter); OK hands that copy to the ConfirmListener, and the caller sets the negative
 * button.
 */
public final class ConfirmDialog2 extends BaseDialog {

    public static final String SORT_NEWEST = "addTime desc";
    public static final String SORT_OLDEST = "addTime asc";

    public FilterContentModel selectedFilter;
    public RadioGroup sortGroup;
    public TextView positiveButton;
    public TextView negativeButton;

    /**
     * Gets the filter chosen in the dialog when OK is pressed.
     */
    public interface ConfirmListener {
        void onFilterSelected(FilterContentModel filter);
    }

    public ConfirmDialog2(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_confirm2;
    }

    @Override
    public final void initView() {
        this.sortGroup = findViewById(R.id.filter_dialog_group);
        this.positiveButton = findViewById(R.id.filter_dialog_positive);
        this.negativeButton = findViewById(R.id.filter_dialog_negative);
        this.selectedFilter = new FilterContentModel(SORT_NEWEST);
        this.sortGroup.check(R.id.filter_dialog_newest);
        this.sortGroup.setOnCheckedChangeListener((group, checkedId) ->
                selectedFilter.setSortType(checkedId == R.id.filter_dialog_oldest ? SORT_OLDEST : SORT_NEWEST));
    }

    /**
     * Starts from a copy of the list's filter, so the list keeps its own until OK.
     */
    public final void setContent(FilterContentModel filter) {
        FilterContentModel copy = new FilterContentModel(SORT_NEWEST);
        if (filter != null) {
            copy.setUserID(filter.getUserID());
            if (filter.getSortType() != null) {
                copy.setSortType(filter.getSortType());
            }
        }
        // Checking the radio first lets its listener run before the copy becomes the selection.
        sortGroup.check(SORT_OLDEST.equals(copy.getSortType()) ? R.id.filter_dialog_oldest : R.id.filter_dialog_newest);
        this.selectedFilter = copy;
    }

    public final void setData(FilterContentModel filter) {
        setContent(filter);
    }

    public final void setPositiveListener(ConfirmListener listener) {
        // ClickHandler's default kind reads selectedFilter at click time.
        positiveButton.setOnClickListener(new ClickHandler(1, this, listener));
    }

    public final void setOnConfirmListener(ConfirmListener listener) {
        setPositiveListener(listener);
    }

    public final void setOnConfirm(ConfirmListener listener) {
        setPositiveListener(listener);
    }

    public final void setNegativeButton(int stringId, View.OnClickListener listener) {
        negativeButton.setText(stringId);
        negativeButton.setOnClickListener(listener);
    }
}
