package app.ui3;

import android.content.Context;
import android.widget.TextView;

import com.vallavik.core.common.base.BaseDialog;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

/**
 * Offers a rewarded ad for an ad-free time. The caller (RewardedAdManager) wires both buttons.
 */
public final class PopupDialog extends BaseDialog {

    public TextView confirmButton;
    public TextView cancelButton;

    public PopupDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_popup;
    }

    @Override
    public final void initView() {
        this.confirmButton = findViewById(R.id.popup_dialog_confirm);
        this.cancelButton = findViewById(R.id.popup_dialog_cancel);
    }
}
