// Stand-in for GSYVideoPlayer's GSYVideoManager (not served), under the name the app imports:
// the singleton shared player and the back-from-fullscreen helper.
package player;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * The single shared player state (see PlayerSettings).
 */
public class PlayerHolder extends PlayerSettings {
    private static final PlayerHolder INSTANCE = new PlayerHolder();

    public static PlayerHolder instance() {
        return INSTANCE;
    }

    public static PlayerHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Leaves the fullscreen copy open in the activity, if any: the inline player that opened it
     * clears it. Returns true when there was one (the back key is then consumed).
     */
    public static boolean backFromFullWindow(Activity activity) {
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID);
        if (full == null) {
            return false;
        }
        GSYVideoView inline = INSTANCE.lastListener();
        if (inline instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) inline).clearFullscreenLayout();
        } else {
            content.removeView(full);
        }
        return true;
    }
}
