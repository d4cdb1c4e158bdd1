/*
 * Video player view that shows a Glide-loaded cover image until the video surface draws. It
 * carries that cover and the full-screen animation flag into the copies made for full-screen and
 * small-window play. setViewShowState drops every base-class request on the thumbnail layout
 * except setting it to 0. As a result, only the surface callbacks, which call setVisibility
 * directly, can hide the cover. Leaving full screen releases the orientation helper and returns to
 * normal play either at once or after that helper's delay.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver.view;

import app.measurement.ValueProvider;

import tasks.BackToNormalRunnable;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import com.vallavik.core.common.base.GlideRequestManager;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import transition.ImageOptions;

import app.download3.TwitterShareHelper;

public class YypSampleCoverVideo extends YypVideoPlayer {
    public static final int DEFAULT_TYPE = 0;
    public ImageView coverImage;
    public String coverUrl;

    public YypSampleCoverVideo(Context context) {
        super(context);
    }

    @Override
    public final void clearFullscreenLayout() {
        // delay holds backToProtVideo's result and becomes the post delay only when
        // mShowFullAnimation is set. Example: with 300 and the animation on, BackToNormalRunnable
        // runs after 300 ms. With the animation off, backToNormal runs at once.
        int delay = 0;
        // Nothing happens until the full-screen enter animation has ended.
        if (this.mFullAnimEnd) {
            this.mIfCurrentIsFullscreen = false;
            int postDelay = 0;
            if (this.mOrientationUtils != null) {
                delay = this.mOrientationUtils.backToProtVideo();
                this.mOrientationUtils.setEnable(false);
                if (this.mOrientationUtils != null) {
                    this.mOrientationUtils.releaseListener();
                    this.mOrientationUtils = null;
                }
            }
            if (this.mShowFullAnimation) {
                postDelay = delay;
            }
            // The full-screen copy is found by getFullId inside the activity's container, and its
            // own fullscreen flag is cleared too.
            View findViewById = ((ViewGroup) CommonUtil.scanForActivity(getContext()).findViewById(16908290)).findViewById(getFullId());
            if (findViewById != null) {
                ((YypSampleCoverVideo) findViewById).mIfCurrentIsFullscreen = false;
            }
            if (postDelay == 0) {
                backToNormal();
            } else {
                postDelayed(new BackToNormalRunnable(2, this), postDelay);
            }
        }
    }

    @Override
    public final void cloneParams(GSYBaseVideoPlayer gSYBaseVideoPlayer, GSYBaseVideoPlayer gSYBaseVideoPlayer2) {
        // Copying mShowFullAnimation gives a clone the same exit-delay rule as its source.
        super.cloneParams(gSYBaseVideoPlayer, gSYBaseVideoPlayer2);
        ((YypSampleCoverVideo) gSYBaseVideoPlayer2).mShowFullAnimation = ((YypSampleCoverVideo) gSYBaseVideoPlayer).mShowFullAnimation;
    }

    public final void setPlayUrl(String str) {
        // The URL is stored even when blank, but an image is requested only for a non-blank one.
        // coverImage must already be set by init.
        this.coverUrl = str;
        if (!ValueProvider.isBlank(str)) {
            ((GlideRequestManager) Glide.with(getContext())).load(TwitterShareHelper.toShareUri(str)).transition(ImageOptions.create()).into(this.coverImage);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.yy_layout_cover;
    }

    @Override
    public final void init(Context context) {
        super.init(context);
        this.coverImage = (ImageView) findViewById(R.id.thumbImage);
        setThumbPlay(true);
        View view = this.mThumbImageViewLayout;
        if (view != null) {
            int state = this.mCurrentState;
            // The thumbnail layout is shown only for player states -1, 0 and 7.
            if (state == -1 || state == 0 || state == 7) {
                view.setVisibility(0);
            }
        }
    }

    @Override
    public final void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With render type 0, the cover stays visible here and is hidden only once
        // onSurfaceUpdated fires.
        if (GSYVideoType.getRenderType() != 0) {
            View view = this.mThumbImageViewLayout;
            if (view != null && view.getVisibility() == 0) {
                this.mThumbImageViewLayout.setVisibility(4);
            }
        }
    }

    @Override
    public final void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        View view = this.mThumbImageViewLayout;
        if (view != null && view.getVisibility() == 0) {
            this.mThumbImageViewLayout.setVisibility(4);
        }
    }

    @Override
    public final void setViewShowState(View view, int visibility) {
        if (view != this.mThumbImageViewLayout || visibility == 0) {
            super.setViewShowState(view, visibility);
        }
    }

    @Override
    public final GSYBaseVideoPlayer showSmallVideo(Point point, boolean actionBar, boolean statusBar) {
        YypSampleCoverVideo yypSampleCoverVideo = (YypSampleCoverVideo) super.showSmallVideo(point, actionBar, statusBar);
        YypSampleCoverVideo yypSampleCoverVideo2 = yypSampleCoverVideo;
        // The small-window copy has no start button, and the reference is nulled after hiding it.
        yypSampleCoverVideo2.mStartButton.setVisibility(8);
        yypSampleCoverVideo2.mStartButton = null;
        return yypSampleCoverVideo;
    }

    @Override
    public final GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer startWindowFullscreen = super.startWindowFullscreen(context, actionBar, statusBar);
        YypSampleCoverVideo yypSampleCoverVideo = (YypSampleCoverVideo) startWindowFullscreen;
        String str = this.coverUrl;
        // Forwarding the cover URL lets the full-screen copy load the same cover. A null URL is
        // skipped.
        if (str != null) {
            yypSampleCoverVideo.setPlayUrl(str);
        }
        return startWindowFullscreen;
    }

    public YypSampleCoverVideo(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
