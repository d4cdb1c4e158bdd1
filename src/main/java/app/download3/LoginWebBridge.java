/*
 * Bridges a login WebView to native code. buildSourceScript makes JavaScript that finds the last
 * inline script starting with window.__INITIAL_STATE__ and sends it, with the URL, to
 * local_obj.showSource. showSource submits an InitialStateTask with a callback to the app
 * executor. The callback removes the pending timeout task from the handler. On success it also
 * sets loginHandled, which makes later showSource calls return early.
 */
package app.download3;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.android.model.LoginUserModel;

import java.lang.ref.WeakReference;

import app.executor.AppExecutors;
import login.LoginCallback;
import session.SessionManager;
import strings.StringUtil;
import app.analytics.Analytics;

/**
 * WebView 的 JavascriptInterface 回调桥接类。
 */
public final class LoginWebBridge {

    // 标记位：登录是否已处理，防止重复回调
    public volatile boolean loginHandled;

    // 用于移除超时任务的 Handler
    public final MainHandler handler;

    // 超时任务
    public final TimeoutTask timeoutTask;

    public LoginWebBridge() {
        super();
        // 字段初始化
        this.loginHandled = false;
        this.handler = new MainHandler();
        WeakReference<LoginWebBridge> ref = new WeakReference<>(this);
        // TimeoutTask keeps the bridge only through a weak reference, so a posted timeout does not
        // hold the bridge in memory.
        this.timeoutTask = new TimeoutTask(this);
    }

    /**
     * JavaScript 提交源码后的回调，由 JS 通过 addJavascriptInterface 暴露给 WebView。
     *
     * @param html        页面中 __INITIAL_STATE__ 脚本的内容
     * @param processName 当前请求的 URL
     */
    @JavascriptInterface
    public void showSource(String html, String processName) {
        // After a successful login, further page sources are ignored, so reloads do not save the
        // same login again.
        if (loginHandled) {
            return;
        }

        String userAgent = SessionManager.Holder.instance.userAgent;
        LoginCallback callback = new LoginCallback() {

            @Override
            public final void onFailure() {
                LoginWebBridge bridge = LoginWebBridge.this;
                Handler handler = bridge.handler;
                if (handler != null) {
                    // 移除超时任务
                    handler.removeCallbacks(bridge.timeoutTask);
                }
            }

            @Override
            public final void onSuccess(LoginUserModel model) {
                // Setting the flag first makes any showSource call that arrives from here on
                // return early.
                LoginWebBridge.this.loginHandled = true;

                LoginWebBridge bridge = LoginWebBridge.this;
                Handler handler = bridge.handler;
                if (handler != null) {
                    handler.removeCallbacks(bridge.timeoutTask);
                }

                // 记录分析事件
                Analytics analytics = Analytics.AnalyticsHolder.instance;
                // The event is logged only when a tracker exists; a logging failure is printed and
                // does not undo the login.
                try {
                    if (analytics.tracker != null) {
                        analytics.tracker.logEvent("login_refresh");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // 提交解析任务
        AppExecutors executor = AppExecutors.AppExecutorsHolder.executor;
        // Order matters: extra is null, processName is fixed to main, and the page URL fills the
        // android slot, which is the save helpers' first argument.
        InitialStateTask task = new InitialStateTask(this, html, null, "main", processName, userAgent, callback);
        executor.execute(task);
    }

    /**
     * 构建注入 WebView 执行、用于获取源码的 JavaScript 脚本。
     *
     * @param android 当前请求的 URL。
     * @return 注入执行的 JS 脚本字符串。
     */
    public static String buildSourceScript(String android) {
        // The URL is placed between single quotes and echoed back as showSource's second argument;
        // with no matching script, str stays empty and showSource is still called.
        return StringUtil.concat("var str = '';var requestUrl = '", android,
                "';var scriptlist = document.getElementsByTagName(\"script\");for (var i = 0; i < scriptlist.length; i++) {    var html = scriptlist[i].innerHTML;    if (html.startsWith(\"window.__INITIAL_STATE__\")) {         str = html;    }}window.local_obj.showSource(str,requestUrl);");
    }

    public static final class MainHandler extends Handler {}

    public static final class TimeoutTask implements Runnable {

        public final WeakReference<LoginWebBridge> owner;

        public TimeoutTask(LoginWebBridge bridge) {
            this.owner = new WeakReference<>(bridge);
        }

        @Override
        public final void run() {
            LoginWebBridge bridge = owner.get();
        }
    }

    // 内部单例持有器
    public static final class Holder {
        // 单例实例
        public static final LoginWebBridge instance = new LoginWebBridge();
    }
}
