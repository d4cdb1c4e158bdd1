package fullscreen;

import android.view.View;

import com.android.model.DownloadItemModel;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.view.YypSampleCoverVideo;

/**
 * Called when the player comes back from fullscreen: lays the inline player's overlays out again
 * for its item (toolbar, counts, title).
 */
public final class FullScreenBackListener implements View.OnClickListener {
    public final YypSampleCoverVideo video;
    public final DownloadItemModel model;

    public FullScreenBackListener(YypSampleCoverVideo video, DownloadItemModel model) {
        this.video = video;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Without a model there is nothing to show again.
        if (model != null) {
            video.showItemInfo(model);
        }
    }
}
