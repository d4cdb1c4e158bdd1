package app.ui3;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.download.permission.SwitchClickListener;
import app.executor.AppExecutors;
import app.listeners.NavigationClickListener;
import app.ui.handlers.DialogClickListener2;
import app.ui.handlers.DispatchAdapter;
import app.ui2.ViewClickListener;
import app.util.ResourceHelper;

import com.android.model.LoginUserModel;
import com.vallavik.core.common.base.BaseDialog;

import org.litepal.LitePal;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

/**
 * Shown when a post needs a signed-in account (result 10001). "Sign in" routes to a login slot
 * (DialogClickListener2 kind 1), the tip opens the list of signed-in accounts and shows only when
 * two or more are stored, "Open X" opens the X app, and cancel closes.
 */
public final class ConfirmDialog extends BaseDialog {

    /**
     * Handed to the login screen as its finish-current flag.
     */
    public boolean loginFlag;
    /**
     * Set by DownloadDialogManager when a failed download raised the dialog.
     */
    public boolean fromDownload;
    public View tipView;
    public TextView loginButton;
    public TextView cancelButton;
    public TextView openAppButton;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public final void initView() {
        this.tipView = findViewById(R.id.confirm_dialog_accounts);
        this.loginButton = findViewById(R.id.confirm_dialog_login);
        this.cancelButton = findViewById(R.id.confirm_dialog_cancel);
        this.openAppButton = findViewById(R.id.confirm_dialog_open_app);
        this.loginButton.setOnClickListener(new DialogClickListener2(this, 1));
        this.cancelButton.setOnClickListener(new SwitchClickListener(this, 1));
        this.openAppButton.setOnClickListener(new ViewClickListener(this, 3));
        this.tipView.setOnClickListener(new NavigationClickListener(4, this));
        // The stored accounts are counted off the main thread; the tip follows the count.
        DispatchAdapter countCallback = new DispatchAdapter(0, this);
        AppExecutors.AppExecutorsHolder.executor.execute(() -> {
            int count = LitePal.count(LoginUserModel.class);
            ResourceHelper.AppContextHolder.resources.post(() -> countCallback.onCountChanged(count));
        });
    }
}
