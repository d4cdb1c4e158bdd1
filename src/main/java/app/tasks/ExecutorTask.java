package app.tasks;

import app.link.LinkHandler;
import app.ui.handlers.MultiCallbackListener;
import app.util.ResourceHelper;

import com.android.model.LoginUserModel;

import java.util.ArrayList;

import org.litepal.LitePal;

/**
 * Background work chosen by kind. Kind 3 (LinkHandler, list of links): a batch goes link by link
 * through LinkHandler.downloadUrls. Kind 4 (LoginUserManager, MultiCallbackListener): counts the
 * stored login users and hands the count to the listener on the main thread.
 */
public final class ExecutorTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ExecutorTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                LinkHandler handler = (LinkHandler) target;
                ArrayList links = (ArrayList) payload;
                for (Object link : links) {
                    ArrayList<String> one = new ArrayList<>();
                    one.add((String) link);
                    handler.downloadUrls(one);
                }
                return;
            }
            default: {
                MultiCallbackListener listener = (MultiCallbackListener) payload;
                int count = LitePal.count(LoginUserModel.class);
                ResourceHelper.AppContextHolder.resources.post(() -> listener.onValue(count));
                return;
            }
        }
    }
}
