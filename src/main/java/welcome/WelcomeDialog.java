package welcome;

import android.content.Context;

import com.vallavik.core.common.base.BaseDialog;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

/**
 * Shown on the first start (SAVE_ENTER_APP_FIRST_TIME): says how to download a post.
 */
public final class WelcomeDialog extends BaseDialog {

    public WelcomeDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_welcome;
    }

    @Override
    public final void initView() {
        findViewById(R.id.welcome_dialog_ok).setOnClickListener(v -> dismiss());
    }
}
