// Stand-in for GSYVideoPlayer's VideoAllCallBack (not served), under the name the app imports:
// the player's state callbacks, all optional.
package player.callbacks;

/**
 * Player events given to setVideoAllCallBack; every method is optional and does nothing unless
 * the implementer overrides it.
 */
public interface VideoStateHandler {
    default void onPrepared(String url, Object... objects) {
    }

    default void onPlayError(String url, Object... objects) {
    }

    default void onEnterFullscreen(String url, Object... objects) {
    }

    default void onQuitFullscreen(String url, Object... objects) {
    }

    default void onClickStartIcon(String url, Object... objects) {
    }
}
