/*
 * Builds the language picker on the shared list layout and runs in one pass inside initView: it
 * finds the views, copies each language into a row, finds the ticked row, attaches the adapter and
 * then wires both buttons. OK goes to DialogClickHandler kind 1 and Cancel only closes the dialog.
 */
package dialogs;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.LanguageAdapter;
import app.prefs.PreferenceHelper;
import app.ui.handlers.DialogClickHandler;
import app.util.ResourceHelper;

import com.android.model.LanguageModel;
import com.vallavik.core.common.base.BaseDialog;

import java.util.ArrayList;

import language.LanguageHelper;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

/**
 * Lists the app's languages with the saved one ticked. OK (DialogClickHandler kind 1) saves the
 * ticked code and returns 3006 to the settings' caller, which recreates its screen.
 */
public final class LanguageDialog extends BaseDialog {

    /**
     * Set in initView; these fields stay null until the dialog has built its views.
     */
    public RecyclerView listView;
    public LanguageAdapter languageAdapter;
    public TextView confirmButton;
    public TextView cancelButton;

    public LanguageDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_list;
    }

    @Override
    public final void initView() {
        TextView titleView = findViewById(R.id.list_dialog_title);
        titleView.setText(R.string.dialog_language_title);
        this.listView = findViewById(R.id.list_dialog_list);
        this.confirmButton = findViewById(R.id.list_dialog_ok);
        this.cancelButton = findViewById(R.id.list_dialog_cancel);

        // Rows are copies, so ticking one changes nothing until OK.
        String savedCode = PreferenceHelper.Instance.INSTANCE.getString("SAVE_SETTING_LANGUAGE_CODE", LanguageHelper.FOLLOW_SYSTEM);
        // Rows follow LanguageHelper's LinkedHashMap order, so the follow-system row "*" comes
        // first.
        ArrayList<LanguageModel> rows = new ArrayList<>();
        for (LanguageModel language : LanguageHelper.Instance.INSTANCE.languages.values()) {
            // The follow-system row takes its label from string resources, so it shows in the
            // current language, while every other row keeps its own native name.
            String label = LanguageHelper.FOLLOW_SYSTEM.equals(language.getCode())
                    ? ResourceHelper.AppContextHolder.resources.getString(R.string.language_follow_system)
                    : language.getLabel();
            // A row is ticked when its code equals the saved one, so with nothing saved the
            // default "*" ticks the follow-system row.
            rows.add(new LanguageModel(language.getID(), language.getCode(), language.getLanguage(), label,
                    language.getCode().equals(savedCode)));
        }
        languageAdapter = new LanguageAdapter(R.layout.item_language, rows);
        // -1 means no row is ticked, for example when the saved code is no longer among the
        // languages. Codes are map keys, so at most one row can match and the loop stops there.
        languageAdapter.selectedPosition = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).isSelected()) {
                languageAdapter.selectedPosition = i;
                break;
            }
        }
        // A RecyclerView lays out no rows without a layout manager.
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(languageAdapter);
        confirmButton.setOnClickListener(new DialogClickHandler(1, this));
        cancelButton.setOnClickListener(v -> dismiss());
    }
}
