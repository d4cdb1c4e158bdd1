// Stand-in for GSYVideoPlayer's GSYVideoType (not served): the render type setting.
package com.shuyu.gsyvideoplayer.utils;

/**
 * Global render type of the players (0 = TextureView, the default).
 */
public class GSYVideoType {
    public static final int TEXTURE = 0;
    private static int renderType = TEXTURE;

    public static int getRenderType() {
        return renderType;
    }
}
