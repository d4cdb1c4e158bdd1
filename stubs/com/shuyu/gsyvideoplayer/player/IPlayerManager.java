// Stand-in for GSYVideoPlayer's IPlayerManager (the library is not served): only the members the app calls.
package com.shuyu.gsyvideoplayer.player;

/**
 * The media engine behind the shared player manager; the app only switches its mute flag.
 */
public interface IPlayerManager {
    void setNeedMute(boolean needMute);
}
