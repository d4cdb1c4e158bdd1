// Stand-in for GSYVideoPlayer's IjkPlayerManager (IJK engine; not served). It renders nothing and keeps the mute flag.
package com.shuyu.gsyvideoplayer.player;

/**
 * Engine chosen by ShowActivity through PlayerFactory; holds the mute state it is given.
 */
public class IjkPlayerManager implements IPlayerManager {
    public boolean needMute;

    @Override
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }
}
