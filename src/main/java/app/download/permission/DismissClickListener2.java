/*
 * Click listener that dismisses the MessageDialog it was built with; the mode 0 branch and the
 * default branch both end in dismiss(), so the mode value does not change the result.
 */
package app.download.permission;

import android.view.View;

import app.ui.MessageDialog;

import com.vallavik.core.common.base.BaseDialog;

public final class DismissClickListener2 implements View.OnClickListener {
    public final int mode;
    public final MessageDialog dialog;

    public DismissClickListener2(MessageDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BaseDialog base;
        switch (this.mode) {
            case 0:
                base = this.dialog;
                int requestNone = PermissionDownloadActivity.REQUEST_NONE;
                base.dismiss();
                return;
            default:
                base = this.dialog;
                base.dismiss();
                return;
        }
    }
}
