package app.ui3;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.ActionClickListener;
import app.ui.DialogActionListener;

import com.vallavik.core.common.base.BaseDialog;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

/**
 * Asks for a post link. The caller fills the field (the home FAB pre-fills it from the clipboard)
 * and sets the OK listener, which hands the text on. The clear button empties the field and the
 * "open X" button opens the X app.
 *
 * <p>inputText, inputEdit and inputView are the same field, under the names its callers use.</p>
 */
public final class InputDialog extends BaseDialog {

    public TextView titleView;
    public EditText inputText;
    public EditText inputEdit;
    public EditText inputView;
    public View clearButton;
    public TextView confirmButton;
    public TextView cancelButton;
    public TextView openAppButton;

    public InputDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    public final void initView() {
        this.titleView = findViewById(R.id.input_dialog_title);
        this.inputText = findViewById(R.id.input_dialog_text);
        this.inputEdit = this.inputText;
        this.inputView = this.inputText;
        this.clearButton = findViewById(R.id.input_dialog_clear);
        this.confirmButton = findViewById(R.id.input_dialog_ok);
        this.cancelButton = findViewById(R.id.input_dialog_cancel);
        this.openAppButton = findViewById(R.id.input_dialog_open_app);
        // Action 1 of DialogActionListener clears the field; action 2 of ActionClickListener opens
        // the X app and closes the dialog.
        this.clearButton.setOnClickListener(new DialogActionListener(this, 1));
        this.openAppButton.setOnClickListener(new ActionClickListener(this, 2));
        this.cancelButton.setOnClickListener(v -> dismiss());
    }

    @Override
    public final void setTitle(int stringId) {
        titleView.setText(stringId);
    }

    /**
     * The listener gets the click on OK; it reads the field itself.
     */
    public final void setOnConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }
}
