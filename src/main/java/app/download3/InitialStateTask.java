/*
 * Turns a login page's script text into a saved login. It first extracts the
 * window.__INITIAL_STATE__ object and passes its JSON to TwitterDownloadHelper.saveLoginFromJson.
 * If that does not return true, it tries TwitterDownloadHelper.saveTwitterLogin. If both fail, it
 * posts a LoginCallbackTask with code 1 for the callback. All of this runs holding the owning
 * LoginWebBridge's lock, so tasks from one bridge never save at the same time.
 */
package app.download3;

import app.twitter.download.TwitterDownloadHelper;
import app.util.ResourceHelper;
import callbacks.LoginCallbackTask;
import login.LoginCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从页面源码的 __INITIAL_STATE__ 中提取并保存登录信息的任务，
 * 由 LoginWebBridge.showSource() 提交执行。
 */
public final class InitialStateTask implements Runnable {

    public final LoginWebBridge owner;
    public final String html;
    public final String extra;
    public final String processName;
    public final String android;
    public final String userAgent;
    public final LoginCallback callback;

    /**
     * Values pass straight through to the save helpers; LoginWebBridge.showSource gives null for
     * extra and the page URL as android.
     */
    public InitialStateTask(LoginWebBridge owner, String html, String extra, String processName, String android, String userAgent, LoginCallback callback) {
        this.owner = owner;
        this.html = html;
        this.extra = extra;
        this.processName = processName;
        this.android = android;
        this.userAgent = userAgent;
        this.callback = callback;
    }

    @Override
    public final void run() {
        LoginWebBridge owner = this.owner;
        String html = this.html;
        String extra = this.extra;
        String processName = this.processName;
        String android = this.android;
        String userAgent = this.userAgent;
        LoginCallback callback = this.callback;

        try {
            // 以 owner 为锁
            synchronized (owner) {

                // 1. 编译正则表达式
                String regex = "^window.__INITIAL_STATE__[\\s]*=[\\s]*(\\{[\\s\\S]*?\\});[\\s\\S]*";
                // With ^ and a lazy group, the text must begin with window.__INITIAL_STATE__, and
                // the capture ends at the first '}' followed by ';'. Otherwise nothing is
                // extracted and only the fallback runs.
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(html);

                boolean isSaved = false;

                // 2. 首先尝试从 __INITIAL_STATE__ 提取 JSON 并保存
                if (matcher.find()) {
                    try {
                        // 提取 JSON 字符串
                        String json = matcher.group(1);

                        // 尝试从 JSON 保存登录信息
                        if (TwitterDownloadHelper.saveLoginFromJson(
                                android, extra, processName, userAgent, callback, json)) {
                            isSaved = true;
                        }
                    } catch (Exception e) {
                        // A throw here is only logged; isSaved stays false, so the fallback still
                        // runs.
                        e.printStackTrace();
                    }
                }

                // 3. 如果从 JSON 保存失败，尝试另一种方式保存
                if (!isSaved) {
                    try {
                        if (TwitterDownloadHelper.saveTwitterLogin(
                                android, extra, processName, userAgent, callback)) {
                            isSaved = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 4. 都失败时，提交回调通知任务
                    if (!isSaved) {
                        // Reached only when neither save path returned true.
                        ResourceHelper resources = ResourceHelper.AppContextHolder.resources;
                        Runnable notifyTask = new LoginCallbackTask(1, callback);
                        resources.post(notifyTask);
                    }
                }
            } // 释放锁
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
