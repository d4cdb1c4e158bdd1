/*
 * Copies the check box state into MessageDialog.checked on every change, so the flag follows both
 * user taps and setChecked calls.
 */
package app.ui;

import android.widget.CompoundButton;

/**
 * 消息对话框复选框勾选监听器。
 *
 * <p>实现 {@link android.widget.CompoundButton.OnCheckedChangeListener}，
 * 将勾选状态写入对话框的 {@code checked} 字段。</p>
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MessageDialog dialog;

    public CheckChangeListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        dialog.checked = isChecked;
    }
}
