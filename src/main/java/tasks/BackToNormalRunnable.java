package tasks;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.view.YypSampleCoverVideo;

/**
 * Delayed step of leaving fullscreen, chosen by kind: 2 puts the player back to its inline state.
 */
public final class BackToNormalRunnable implements Runnable {
    public final int kind;
    public final YypSampleCoverVideo video;

    public BackToNormalRunnable(int kind, YypSampleCoverVideo video) {
        this.kind = kind;
        this.video = video;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                video.backToNormal();
                break;
            default:
                break;
        }
    }
}
