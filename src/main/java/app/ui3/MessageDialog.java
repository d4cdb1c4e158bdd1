package app.ui3;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallavik.core.common.base.BaseDialog;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

/**
 * The dialog of a post that could not be read (code 999): its message, and a "more" line that is
 * shown when more than one account is signed in (MultiCallbackListener.onValue).
 */
public final class MessageDialog extends BaseDialog {
    public TextView messageView;
    public View moreView;

    public MessageDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_download_error;
    }

    @Override
    public final void initView() {
        messageView = findViewById(R.id.download_error_message);
        moreView = findViewById(R.id.download_error_more);
    }
}
