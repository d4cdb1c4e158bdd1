// Stand-in for an R8-merged runnable (minified as C5.d_2), with the one kind BaseDialog posts:
// kind 1 sizes the dialog's window to the width BaseDialog computed from its layout.
package C5;

import android.view.ViewGroup;
import android.view.Window;

import com.vallavik.core.common.base.BaseDialog;

public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 1) {
            BaseDialog dialog = (BaseDialog) target;
            Window window = dialog.getWindow();
            // 0 means the layout declared no size: the window keeps its own.
            if (window != null && dialog.width != 0) {
                window.setLayout(dialog.width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
