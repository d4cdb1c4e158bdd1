/*
 * Dialog whose initView only looks up two text views and keeps them in public fields for callers
 * to fill; it adds no listeners and no show or hide handling.
 */
package app.ui3;

import android.content.Context;
import android.widget.TextView;

import com.vallavik.core.common.base.BaseDialog;

public final class TwoTextDialog extends BaseDialog {

    public TextView firstView;
    public TextView secondView;

    public TwoTextDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return 2131492952;
    }

    @Override
    public final void initView() {
        this.firstView = this.findViewById(2131296781);
        this.secondView = this.findViewById(2131296791);
    }
}
