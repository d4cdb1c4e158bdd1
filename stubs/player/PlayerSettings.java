// Stand-in for GSYVideoPlayer's GSYVideoBaseManager (not served), under the name the app imports:
// the one shared "media player" state: engine, mute flag, the view that plays and its buffer.
package player;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * Shared player state. Only one player view plays at a time: preparing a new one completes the
 * previous one. The engine is created on the first prepare and gets the mute flag.
 */
public class PlayerSettings {
    public IPlayerManager playerManager;
    public boolean needMute;
    public String playUrl;
    public int bufferedPercentage;
    public GSYVideoView listener;
    public GSYVideoView lastListener;

    /** The view that plays now, or null. */
    public GSYVideoView listener() {
        return listener;
    }

    /** The inline view that opened the current fullscreen copy, or null. */
    public GSYVideoView lastListener() {
        return lastListener;
    }

    public void setListener(GSYVideoView view) {
        listener = view;
    }

    public void setLastListener(GSYVideoView view) {
        lastListener = view;
    }

    /** Makes the view the playing one for the url; another view that was playing is completed. */
    public void prepare(GSYVideoView view, String url) {
        GSYVideoView previous = listener;
        listener = view;
        if (previous != null && previous != view) {
            previous.onCompletion();
        }
        if (playerManager == null) {
            playerManager = PlayerFactory.getPlayManager();
        }
        playerManager.setNeedMute(needMute);
        playUrl = url;
        bufferedPercentage = 0;
    }

    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    /** Stops the shared player: nothing plays afterwards. */
    public void releaseMediaPlayer() {
        listener = null;
        playUrl = null;
        bufferedPercentage = 0;
    }
}
