/*
 * Click listener that dismisses the MessageDialog it was built with; the code 0 branch and the
 * branch for every other code both call dismiss, so the action value does not change the outcome.
 */
package app.download.permission;

import android.view.View;

import app.ui.MessageDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final MessageDialog target;

    public DismissClickListener(MessageDialog target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = BaseMainActivity.DEFAULT_CODE;
                this.target.dismiss();
                return;
            default:
                this.target.dismiss();
                return;
        }
    }
}
