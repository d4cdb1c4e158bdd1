/*
 * Non-cancelable progress dialog with a title view and a message view. The title setters
 * null-check the view, so calls made before initView are ignored.
 */
package app.ui;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallavik.core.common.base.BaseDialog;

/**
 * 不可取消的模态进度对话框。
 *
 * <p>构造时设置为不可取消（{@code setCancelable(false)}）。
 * 包含进度文本标题和消息两个部分。</p>
 */
public final class ProgressDialog extends BaseDialog {
    public TextView titleView;
    public TextView messageView;

    public ProgressDialog(Context context) {
        super(context);
        // Back presses and outside touches cannot dismiss it, so callers must call dismiss
        // themselves.
        setCancelable(false);
    }

    @Override
    public final int getLayoutId() {
        return 2131492949;
    }

    @Override
    public final void initView() {
        titleView = findViewById(2131296818);
        messageView = findViewById(2131296784);
        ProgressBar progressBar = findViewById(2131296611);
    }

    /**
     * 更新标题文字。
     */
    public final void setTitleText(String title) {
        TextView tvTitle = this.titleView;
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public final void setTitle(int title) {
        TextView tvTitle = this.titleView;
        if (tvTitle != null) {
            // Passes the resource ID to TextView.setText(int), which resolves it to a string.
            tvTitle.setText(title);
        }
    }
}
