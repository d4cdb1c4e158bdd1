package actions;

import app.callback.DurationCallback;
import app.util.Clipboard;
import common.ToastUtils;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

/**
 * Receives a post's tags. Kind 3 (DownloadModel.copyTag): puts them on the clipboard and says so.
 */
public final class TagCallback implements DurationCallback {
    public final int kind;

    public TagCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(String text) {
        Clipboard.copyToClipboard(text);
        ToastUtils.show(R.string.copy_to_clipboard);
    }
}
