/*
 * Dialog with one text view, looked up in initView, whose click listener is a HelpPageClickHandler
 * built with code 1 and this dialog, attached only when onHide runs.
 */
package app.ui3;

import android.content.Context;
import android.widget.TextView;

import app.ui.handlers.HelpPageClickHandler;

import com.vallavik.core.common.base.BaseDialog;

/**
 * Simple dialog with a single clickable action view.
 */
public final class SingleActionDialog extends BaseDialog {

    public TextView actionView;

    public SingleActionDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return 2131492951;
    }

    @Override
    public final void onHide() {
        // actionView is null unless initView ran first.
        actionView.setOnClickListener(new HelpPageClickHandler(1, this));
    }

    @Override
    public final void initView() {
        actionView = (TextView) this.findViewById(2131296770);
    }
}
