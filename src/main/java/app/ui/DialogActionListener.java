/*
 * Routes a dialog button click by action code: 0 dismisses a FeedbackDialog, and any other code
 * clears an InputDialog's text.
 */
package app.ui;

import android.view.View;

import app.ui3.InputDialog;

import com.vallavik.core.common.base.BaseDialog;

/**
 * 对话框按钮点击监听器。
 *
 * <p>通过构造时传入 BaseDialog 实例和 action 标识分发点击：
 * action 为 0 时关闭 {@link FeedbackDialog}，
 * 其它值时清空 {@link InputDialog} 的输入框。</p>
 */
public final class DialogActionListener implements View.OnClickListener {
    public final BaseDialog owner;
    public final int action;

    public DialogActionListener(BaseDialog owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ((FeedbackDialog) owner).dismiss();
                break;
            // Any non-zero code assumes the owner is an InputDialog; a different dialog type
            // throws ClassCastException.
            default:
                ((InputDialog) owner).inputView.getText().clear();
                break;
        }
    }
}
