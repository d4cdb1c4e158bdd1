/*
 * Feedback dialog whose views are looked up in initView and whose buttons are wired in onHide.
 * Cancel dismisses through DialogActionListener, and send mails the text through
 * ActionClickListener action 0.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.vallavik.core.common.base.BaseDialog;

/**
 * 意见反馈/建议对话框。
 *
 * <p>提供用户输入框以填写反馈内容，确认时自动附加系统信息
 * （App版本、设备厂商、Android版本、屏幕分辨率、语言区域）
 * 并通过邮箱客户端发送。</p>
 */
public final class FeedbackDialog extends BaseDialog {

    public EditText messageInput;
    public View cancelButton;
    public View sendButton;

    public FeedbackDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return 2131492945;
    }

    @Override
    public final void initView() {
        this.messageInput = findViewById(2131296551);
        this.cancelButton = findViewById(2131296778);
        this.sendButton = findViewById(2131296800);
    }

    @Override
    public final void onHide() {
        // Relies on initView having set both buttons. Until this method runs, clicks on them have
        // no handler.
        cancelButton.setOnClickListener(new DialogActionListener(this, 0));
        sendButton.setOnClickListener(new ActionClickListener(this, 0));
    }


}
