/*
 * Click listener that dismisses its MessageDialog. Case 0 and the default branch both call
 * dismiss, so kind does not change the result.
 */
package app.tasks2;

import android.view.View;

import app.ui.MessageDialog;

import com.vallavik.core.common.base.BaseDialog;

public final class DismissClickListener implements View.OnClickListener {

    public final int kind;
    public final MessageDialog target;

    public DismissClickListener(MessageDialog target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Assigning to BaseDialog compiles only because MessageDialog is a BaseDialog.
        BaseDialog target = this.target;
        switch (kind) {
            case 0: {
                target.dismiss();
                break;
            }
            default: {
                target.dismiss();
            }
        }
    }
}
