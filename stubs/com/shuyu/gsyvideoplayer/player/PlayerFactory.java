// Stand-in for GSYVideoPlayer's PlayerFactory (not served): remembers which engine class to create.
package com.shuyu.gsyvideoplayer.player;

/**
 * Holds the engine class the shared player manager instantiates when a video is prepared.
 */
public class PlayerFactory {
    private static Class<? extends IPlayerManager> playManager;

    public static void setPlayManager(Class<? extends IPlayerManager> managerClass) {
        playManager = managerClass;
    }

    /** A new engine of the chosen class, IjkPlayerManager when none was chosen. */
    public static IPlayerManager getPlayManager() {
        Class<? extends IPlayerManager> managerClass = playManager == null ? IjkPlayerManager.class : playManager;
        try {
            return managerClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + managerClass, e);
        }
    }
}
