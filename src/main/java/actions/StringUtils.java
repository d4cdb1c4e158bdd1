package actions;

import app.callback.DurationCallback;
import app.util.Clipboard;
import common.ToastUtils;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

/**
 * DownloadModel.copyAll's receiver: puts the post's repost title on the clipboard and says so.
 */
public final class StringUtils implements DurationCallback {
    @Override
    public void accept(String text) {
        Clipboard.copyToClipboard(text);
        ToastUtils.show(R.string.copy_to_clipboard);
    }
}
