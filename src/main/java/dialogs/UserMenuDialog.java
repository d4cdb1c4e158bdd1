package dialogs;

import android.content.Context;

import app.ui.handlers.HelpClickHandler;

import com.vallavik.core.common.base.BaseDialog;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

/**
 * The account menu; its row opens the list of signed-in accounts (HelpClickHandler kind 1).
 */
public final class UserMenuDialog extends BaseDialog {

    public UserMenuDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_user_menu;
    }

    @Override
    public final void initView() {
        findViewById(R.id.user_menu_accounts).setOnClickListener(new HelpClickHandler(this, 1));
    }
}
