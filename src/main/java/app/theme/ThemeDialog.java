/*
 * Shows the three theme rows with the stored theme ticked, and on OK saves and applies whichever
 * row is ticked. The stored name comes in through listener.data. show builds a new adapter on
 * every call and reads the views that initView looked up, so initView has to run first. saveTheme
 * then reads the ticked state from that adapter's rows and compares it with the stored name.
 */
package app.theme;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PreferenceHelper;
import app.ui.handlers.AttachMenuListener;
import app.util.ResourceHelper;

import com.android.model.ThemeModel;
import com.vallavik.core.common.base.BaseDialog;

import java.util.ArrayList;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

/**
 * Chooses the theme: follow the system, light or dark. The caller's listener carries the
 * activity (owner) and the stored THEME_TYPE (data); OK stores the ticked theme and applies it.
 */
public final class ThemeDialog extends BaseDialog {

    /**
     * Its data is the stored THEME_TYPE name; a null listener or null data ticks FOLLOW_SYSTEM.
     */
    public AttachMenuListener listener;
    public RecyclerView listView;
    public ThemeAdapter themeAdapter;
    public TextView confirmButton;
    public TextView cancelButton;

    public ThemeDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_list;
    }

    @Override
    public final void initView() {
        TextView titleView = findViewById(R.id.list_dialog_title);
        titleView.setText(R.string.dialog_theme_title);
        this.listView = findViewById(R.id.list_dialog_list);
        this.confirmButton = findViewById(R.id.list_dialog_ok);
        this.cancelButton = findViewById(R.id.list_dialog_cancel);
        this.confirmButton.setOnClickListener(v -> saveTheme());
        this.cancelButton.setOnClickListener(v -> dismiss());
    }

    /**
     * The rows are built on show, when the listener with the stored theme is set.
     */
    @Override
    public final void show() {
        String current = listener != null && listener.data != null ? (String) listener.data : ThemeMode.FOLLOW_SYSTEM.name();
        // Passing the name through fromName turns an unknown or blank name into FOLLOW_SYSTEM (for
        // example "SEPIA" becomes FOLLOW_SYSTEM), so exactly one of the three rows matches below.
        current = ThemeMode.fromName(current).name();
        ResourceHelper resources = ResourceHelper.AppContextHolder.resources;
        ArrayList<ThemeModel> rows = new ArrayList<>();
        rows.add(new ThemeModel(ThemeMode.FOLLOW_SYSTEM.name(), resources.getString(R.string.theme_follow_system), false));
        rows.add(new ThemeModel(ThemeMode.LIGHT.name(), resources.getString(R.string.theme_light), false));
        rows.add(new ThemeModel(ThemeMode.DARK.name(), resources.getString(R.string.theme_dark), false));
        themeAdapter = new ThemeAdapter(R.layout.item_theme, rows);
        // Stays -1 until the loop finds the match; because current is always one of the three
        // names, it ends at 0, 1 or 2.
        themeAdapter.selectedPosition = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getId().equals(current)) {
                rows.get(i).setSelected(true);
                themeAdapter.selectedPosition = i;
            }
        }
        // listView was set in initView; without it this line fails.
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(themeAdapter);
        super.show();
    }

    /**
     * Stores and applies the ticked theme when it differs from the stored one.
     */
    public final void saveTheme() {
        if (themeAdapter != null) {
            for (Object row : themeAdapter.items) {
                ThemeModel model = (ThemeModel) row;
                if (model.isSelected()) {
                    // The stored value is compared as it was given, not as fromName reads it, so
                    // with no stored theme, OK on the ticked FOLLOW_SYSTEM row still writes and
                    // applies it.
                    String stored = listener != null ? (String) listener.data : null;
                    if (!model.getId().equals(stored)) {
                        PreferenceHelper.Instance.INSTANCE.putString2("THEME_TYPE", model.getId());
                        ThemeMode.apply(model.getId());
                    }
                    // Only the first ticked row is used.
                    break;
                }
            }
        }
        // Closes the dialog whether or not anything changed, also when show never built the
        // adapter.
        dismiss();
    }
}
