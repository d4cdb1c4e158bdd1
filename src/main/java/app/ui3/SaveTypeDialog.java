/*
 * Lets the user choose a save type: onShow lists the four SaveType options, marks the one whose
 * name equals the stored SAVE_TYPE preference, and shows them through a SaveTypeAdapter in a
 * vertical RecyclerView. initView sets the title text and color, and onHide wires the action
 * button.
 */
package app.ui3;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.SaveTypeAdapter;
import app.prefs.PreferenceHelper;
import query.TweetQueryBuilder;
import config.PrefDefaults;
import app.tasks2.ClickDispatcher;
import app.ui.handlers.DialogClickListener2;
import app.ui.handlers.SaveType;
import app.util.ResourceHelper;

import com.android.model.SavetypeModel;
import com.vallavik.core.common.base.BaseDialog;

import java.util.ArrayList;

public final class SaveTypeDialog extends BaseDialog {

    public RecyclerView recyclerView;
    public SaveTypeAdapter typeAdapter;
    public TextView actionButton;
    public ClickDispatcher helper;

    public SaveTypeDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return 2131492948;
    }

    @Override
    public final void onHide() {
        actionButton.setOnClickListener(new DialogClickListener2(this, 2));
    }

    @Override
    public final void onShow() {
        ArrayList types = new ArrayList<>();
        types.add(new SavetypeModel(SaveType.DEFAULT.name(), 2131755317, 2131755316));
        types.add(new SavetypeModel(SaveType.PHOTO_VIDEO.name(), 2131755319, 2131755318));
        types.add(new SavetypeModel(SaveType.USERNAME.name(), 2131755323, 2131755322));
        types.add(new SavetypeModel(SaveType.USERNAME_DATE.name(), 2131755321, 2131755320));
        // Falls back to PrefDefaults.SAVE_TYPE when nothing is stored; a value matching none of
        // the four enum names leaves every entry unselected.
        String savedTypeId = PreferenceHelper.Instance.INSTANCE.getString("SAVE_TYPE", PrefDefaults.SAVE_TYPE);

        // Each entry's flag is set explicitly, and the ids are distinct enum names, so at most one
        // entry ends up selected.
        for (Object type : types) {
            SavetypeModel item = (SavetypeModel) type;
            if (item.getId().equals(savedTypeId)) {
                item.setSelected(true);
                continue;
            }
            item.setSelected(false);
        }

        typeAdapter = new SaveTypeAdapter(2131492986, types);
        // Position of the saved save type, or -1 if none is selected
        typeAdapter.selectedPosition = -1;

        // Picks the first selected index: a stored USERNAME marks entry 2, so selectedPosition
        // becomes 2; with no match it stays -1.
        for (int i = 0; i < types.size(); ++i) {
            if (((SavetypeModel) types.get(i)).isSelected()) {
                typeAdapter.selectedPosition = i;
                break;
            }
        }

        typeAdapter.setQueryBuilder(new TweetQueryBuilder());
        // Each show builds a fresh adapter and layout manager, so the list reflects the preference
        // as it is at that moment.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(typeAdapter);
    }

    @Override
    public final void initView() {
        TextView titleView = this.findViewById(2131296818);
        this.recyclerView = this.findViewById(2131296668);
        this.actionButton = this.findViewById(2131296812);
        titleView.setTextColor(ResourceHelper.AppContextHolder.resources.getColor(2131034188));
        titleView.setText(2131755315);
    }
}
