/*
 * Callback set for video playback events; onError and onInfo pass two int codes, and
 * onBufferingUpdate passes a percent.
 */
package player.callbacks;

public interface VideoPlayerListener {
    void onCompletion();

    void onAutoCompletion();

    void onVideoSizeChanged();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onBackFullscreen();

    void onVideoPause();

    void onPrepared();

    void onBufferingUpdate(int percent);

    void onSeekComplete();
}
