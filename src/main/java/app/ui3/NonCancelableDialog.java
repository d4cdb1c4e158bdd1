/*
 * Dialog with title, message and confirm text views that cannot be dismissed by the back key or an
 * outside touch; initView looks up the views and onHide wires the confirm click.
 */
package app.ui3;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.download.permission.SwitchClickListener;

import com.vallavik.core.common.base.BaseDialog;

public final class NonCancelableDialog extends BaseDialog {

    public TextView titleView;
    public TextView messageView;
    public TextView confirmButton;

    public NonCancelableDialog(Context context) {
        super(context);
        this.setCancelable(false);
    }

    @Override
    public final int getLayoutId() {
        return 2131492954;
    }

    @Override
    public final void onHide() {
        View view = this.confirmButton;
        if (view != null) {
            // The confirm listener gets this dialog and code 2; binding is skipped when initView
            // found no confirm view.
            view.setOnClickListener(new SwitchClickListener(this, 2));
        }
    }

    @Override
    public final void initView() {
        this.titleView = this.findViewById(2131296782);
        this.messageView = (TextView) this.findViewById(2131296826);
        this.confirmButton = this.findViewById(2131296778);
    }
}
