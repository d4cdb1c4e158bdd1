package app.download3;

import android.view.View;

/**
 * 对话框关闭监听器实现类。
 * 作用：当被设置到某个 View 上并被点击时，关闭静态变量 currentDialog 所持有的 Dialog。
 */
public final class DismissDialogListener implements View.OnClickListener {

    public DismissDialogListener() {
        super();
    }

    @Override
    public final void onClick(View v) {
        // Expects currentDialog to be set before this listener can fire.
        TwitterShareHelper.currentDialog.dismiss();
    }
}
