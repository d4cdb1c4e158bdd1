/*
 * Dispatches a click to one of several owners chosen by the action code, casting owner to the type
 * that matches that code. The feedback path builds a mail body with device details and hands a
 * SENDTO intent to IntentHelper. The default path flips the global mute flag and pushes it to the
 * shared player settings, the current player manager and the mute icon.
 */
package app.ui;

import app.download3.TwitterShareHelper;
import app.measurement.ValueProvider;
import player.PlayerSettings;
import player.PlayerHolder;
import app.util.ResourceHelper;
import app.ui3.ConfirmDialog2;
import app.ui3.InputDialog;
import app.ui3.UserListDialog;
import app.util.AppInfo;
import app.util.IntentHelper;

import com.vallavik.core.common.base.BaseDialog;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.MainActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.view.YypSampleCoverVideo;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.view.YypVideoPlayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.Locale;

/**
 * 通用操作点击监听器。
 *
 * <p>通过 action 码将点击事件路由到不同的处理：</p>
 * <ul>
 *   <li>case 0 → {@link FeedbackDialog} — 发送反馈邮件并关闭对话框</li>
 *   <li>case 1 → {@link MainActivity} — 显示用户列表对话框</li>
 *   <li>case 2 → {@link InputDialog} — 打开 Twitter 并关闭对话框</li>
 *   <li>case 3 → {@link ConfirmDialog2} — 关闭确认对话框</li>
 *   <li>case 4 → {@link MessageDialog} — 关闭消息对话框</li>
 *   <li>其它 → {@link YypVideoPlayer} — 静音切换</li>
 * </ul>
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Cast per action, so a mismatch between the owner type and the action code throws
     * ClassCastException at click time.
     */
    public final KeyEvent.Callback owner;
    public final int action;

    public ActionClickListener(KeyEvent.Callback owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                FeedbackDialog dialog = (FeedbackDialog) owner;
                String userMessage = dialog.messageInput.getText().toString();
                // Blank input, as judged by ValueProvider.isBlank, skips sending but still
                // dismisses the dialog.
                if (!ValueProvider.isBlank(userMessage)) {
                    // 48 is only the initial capacity; the builder grows as needed.
                    StringBuilder builder = new StringBuilder(48);
                    builder.append(userMessage);
                    // The appended block, for a 1080 by 2400 screen, reads "System Info (Version"
                    // followed by the app version with no space, then the manufacturer, "Android"
                    // plus the release, "1080X2400" and the default locale, closed with ")".
                    builder.append("\n\n\n\nSystem Info (");
                    builder.append("Version").append(AppInfo.getAppVersion()).append(", ");
                    builder.append(Build.MANUFACTURER).append(", ");
                    builder.append("Android").append(Build.VERSION.RELEASE).append(", ");
                    builder.append(ResourceHelper.AppContextHolder.resources.getScreenWidth())
                        .append("X").append(ResourceHelper.AppContextHolder.resources.getScreenHeight()).append(", ");
                    builder.append("").append(Locale.getDefault().toString());
                    builder.append(")");
                    String message = builder.toString();
                    String subject = AppInfo.getAppName() + " - Feedback";
                    Context context = dialog.getContext();
                    // Any exception while building or starting the intent is printed and
                    // swallowed, so the dialog is dismissed either way.
                    try {
                        String[] recipients = {"feedback@app.example"};
                        Uri uri = Uri.parse("mailto:");
                        Intent emailIntent = new Intent("android.intent.action.SENDTO");
                        emailIntent.setData(uri);
                        emailIntent.putExtra("android.intent.extra.EMAIL", recipients);
                        emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
                        emailIntent.putExtra("android.intent.extra.TEXT", message);
                        emailIntent.setData(uri);
                        IntentHelper.startActivitySafely(context, emailIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
                break;
            }
            case 1: {
                MainActivity activity = (MainActivity) owner;
                // The user list dialog is shown only while IntentHelper reports the activity
                // alive; otherwise the click does nothing.
                if (IntentHelper.isActivityAlive(activity)) {
                    UserListDialog userListDialog = new UserListDialog((Context) activity);
                    userListDialog.pageIndex = 1;
                    userListDialog.dataLoaded = true;
                    userListDialog.show();
                    break;
                }
                break;
            }
            case 2: {
                BaseDialog dialog = (InputDialog) owner;
                // Opens the app through the activity held by BaseDialog rather than through the
                // dialog's context.
                TwitterShareHelper.openTwitterApp(dialog.activity);
                dialog.dismiss();
                break;
            }
            case 3:
                ((ConfirmDialog2) owner).dismiss();
                break;
            case 4:
                ((MessageDialog) owner).dismiss();
                break;
            default: {
                // Every action code other than 0 to 4 lands here, so the owner must be a
                // YypSampleCoverVideo.
                YypVideoPlayer player = (YypSampleCoverVideo) owner;
                // muteEnabled is static, so the toggle applies to all players. The new value is
                // also stored in PlayerSettings.needMute and sent to the current player manager,
                // if there is one.
                YypVideoPlayer.muteEnabled = !YypVideoPlayer.muteEnabled;
                PlayerSettings playerSettings = PlayerHolder.getInstance();
                boolean needMute = YypVideoPlayer.muteEnabled;
                playerSettings.needMute = needMute;
                IPlayerManager playerManager = playerSettings.playerManager;
                if (playerManager != null) {
                    playerManager.setNeedMute(needMute);
                }
                boolean needMute2 = YypVideoPlayer.muteEnabled;
                // The icon follows the flag just set; a player without a mute button only changes
                // its sound.
                ImageView muteButton = player.muteButton;
                if (muteButton != null) {
                    if (needMute2) {
                        muteButton.setImageResource(2131165479);
                    } else {
                        muteButton.setImageResource(2131165478);
                    }
                }
            }
        }
    }
}
