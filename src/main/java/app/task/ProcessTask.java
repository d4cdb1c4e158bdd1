package app.task;

import app.cookie.FilterListener;
import app.download3.LoginUserManager;
import app.util.ResourceHelper;

import com.android.model.LoginUserModel;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Kind 1 (the only one): loads the selected login user, caches its cookie map on the
 * LoginUserManager and hands the map to the listener on the main thread.
 */
public final class ProcessTask implements Runnable {
    public final int kind;
    public final LoginUserManager manager;
    public final FilterListener listener;

    public ProcessTask(int kind, LoginUserManager manager, FilterListener listener) {
        this.kind = kind;
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void run() {
        LoginUserManager manager = this.manager;
        synchronized (manager) {
            LoginUserModel user = manager.findSelectedUser();
            ConcurrentHashMap map = LoginUserManager.buildCookieMap(user);
            manager.cookieMap = map;
            FilterListener listener = this.listener;
            ResourceHelper.AppContextHolder.resources.post(() -> listener.onFilter(map));
        }
    }
}
