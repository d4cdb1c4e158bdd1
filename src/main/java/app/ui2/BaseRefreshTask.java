/*
 * Runnable whose kind selects the job: kind 0 shows status 5 on a StatusLayoutManager's root
 * layout, and any other kind calls onShow and then onHide on a BaseDialog.
 * StatusLayoutManager.showContent posts it with kind 0.
 */
package app.ui2;

import com.vallavik.core.common.base.BaseDialog;
import com.vallavik.core.common.view.status.RootFrameLayout;

public final class BaseRefreshTask implements Runnable {
    public final int kind;
    public final Object target;

    public BaseRefreshTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 needs a StatusLayoutManager target, and every other kind needs a BaseDialog; a
        // mismatched target fails with ClassCastException.
        switch (this.kind) {
            case 0:
                RootFrameLayout rootFrameLayout = ((StatusLayoutManager) this.target).rootLayout;
                rootFrameLayout.getClass();
                try {
                    // showStatus runs only when inflateStatus returns true, and any exception is
                    // printed and swallowed so that the posted task does not throw.
                    if (rootFrameLayout.inflateStatus(5)) {
                        rootFrameLayout.showStatus(5);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                BaseDialog baseDialog = (BaseDialog) this.target;
                baseDialog.onShow();
                baseDialog.onHide();
                return;
        }
    }
}
