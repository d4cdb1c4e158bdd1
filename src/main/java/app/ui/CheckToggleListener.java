/*
 * Handles clicks on MessageDialog controls: action 0 flips the check box, and every other action
 * dismisses the dialog.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 消息对话框点击处理器。
 *
 * <p>action 为 0 时（点击复选框旁的文字）取反当前复选框的勾选状态；
 * 其它 action 关闭对话框。</p>
 */
public final class CheckToggleListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final int action;

    public CheckToggleListener(MessageDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // The new state is computed from dialog.checked, not from the box itself.
                // setChecked then fires CheckChangeListener, when it is registered, which writes
                // the flipped value back. Nothing happens if the box was not found.
                CompoundButton checkBox = dialog.checkBox;
                if (checkBox != null) {
                    checkBox.setChecked(!dialog.checked);
                }
                break;
            }
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
