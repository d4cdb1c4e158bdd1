package app.player;

import com.android.model.DownloadItemModel;

import player.callbacks.VideoStateHandler;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.ShowActivity;
import talredor.twitterdownloader.twittervideodownloader.twittersaver.view.YypVideoPlayer;

/**
 * The show screen's callback on a page's video player (its setVideoAllCallBack), moved out of the
 * merged app/measurement/UploadResultCallback (whose other part is measurement/Ads SDK code left
 * out of the build). When the player comes back from fullscreen, restoreVideoState keeps the play
 * position, keeps a paused video paused and shows the item's info again.
 */
public final class UploadResultCallback implements VideoStateHandler {

    public final ShowActivity callbackData;
    public final YypVideoPlayer host;
    public final DownloadItemModel sink;

    public UploadResultCallback(ShowActivity showActivity, YypVideoPlayer yypVideoPlayer, DownloadItemModel downloadItemModel) {
        callbackData = showActivity;
        host = yypVideoPlayer;
        sink = downloadItemModel;
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        restoreVideoState();
    }

    public void restoreVideoState() {
        int state;
        YypVideoPlayer player = host;
        state = player.getCurrentState();
        // A position is kept for seeking only when positive. The player refreshes its item info in
        // every state.
        if (state == 2) {
            long time = player.getCurrentPositionWhenPlaying();
            if (time > 0) {
                player.setSeekOnStart(time);
            }
        } else if (state == 5) {
            player.onVideoPause();
        }
        player.refreshItemInfo();
    }
}
