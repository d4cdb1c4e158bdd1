package app.download3;

import android.view.View;

/**
 * 关闭 Dialog 的点击监听器类。
 * 作用：当用户点击某个视图时，调用全局 Dialog 的 dismiss() 方法来关闭它。
 */
public final class CloseDialogListener implements View.OnClickListener  {

    public CloseDialogListener() {
        super();
    }

    @Override
    public final void onClick(View v) {
        // Throws if currentDialog is null when the view is clicked.
        TwitterShareHelper.currentDialog.dismiss();
    }
}
