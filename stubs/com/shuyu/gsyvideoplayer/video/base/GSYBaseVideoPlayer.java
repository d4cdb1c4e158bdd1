// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (not served): fullscreen and small-window copies.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Opens a copy of the player (same class) over the activity content for fullscreen or as a small
 * window, and puts the state back on the inline player when the copy closes.
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {
    /** View id of the fullscreen copy in the activity content. */
    public static final int FULLSCREEN_ID = View.generateViewId();
    /** View id of the small-window copy in the activity content. */
    public static final int SMALL_ID = View.generateViewId();

    public boolean mFullAnimEnd = true;
    /**
     * This flag is only stored, and fullscreen opens and closes at once here. The library animates
     * the change into and out of fullscreen when the flag is set.
     */
    public boolean mShowFullAnimation = true;
    public boolean mRotateViewAuto = true;
    public boolean mAutoFullWithSize;
    public OrientationUtils mOrientationUtils;
    public View.OnClickListener mBackFromFullScreenListener;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getFullId() {
        return FULLSCREEN_ID;
    }

    public int getSmallId() {
        return SMALL_ID;
    }

    /** The activity content frame, or null. */
    protected ViewGroup getViewGroup() {
        Activity activity = CommonUtil.scanForActivity(getActivityContext());
        return activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /** A new player of this view's class on the given context. */
    protected GSYBaseVideoPlayer newCopy(Context context) {
        try {
            return getClass().getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalStateException("cannot copy " + getClass(), e);
        }
    }

    /** Copies url and play state from one player to another. */
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mMapHeadData = from.mMapHeadData;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mPlayStartedAt = from.mPlayStartedAt;
        to.mDuration = from.mDuration;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mThumbPlay = from.mThumbPlay;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mReleaseWhenLossAudio = from.mReleaseWhenLossAudio;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mBackFromFullScreenListener = from.mBackFromFullScreenListener;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        to.mShrinkImageRes = from.mShrinkImageRes;
    }

    /** Opens the fullscreen copy over the activity content; returns it (null without an activity). */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar flags are ignored here, so both bars stay as they are. The
        // library hides the action bar and status bar according to them when it enters fullscreen.
        ViewGroup content = getViewGroup();
        if (content == null) {
            return null;
        }
        View old = content.findViewById(getFullId());
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer full = newCopy(context);
        full.setId(getFullId());
        full.mIfCurrentIsFullscreen = true;
        cloneParams(this, full);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Activity activity = CommonUtil.scanForActivity(context);
        if (mRotateViewAuto && activity != null) {
            mOrientationUtils = new OrientationUtils(activity);
            full.mOrientationUtils = mOrientationUtils;
            if (!mAutoFullWithSize) {
                mOrientationUtils.resolveByClick();
            }
        }
        full.setStateAndUi(mCurrentState);
        getGSYVideoManager().setLastListener(this);
        if (getGSYVideoManager().listener() == this) {
            getGSYVideoManager().setListener(full);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    /** Closes the fullscreen copy; backToNormal puts the state back here. */
    public void clearFullscreenLayout() {
        mIfCurrentIsFullscreen = false;
        if (mOrientationUtils != null) {
            // The delay that backToProtVideo returns is dropped, and backToNormal runs at once.
            // The library waits that long after turning back to portrait before it restores the
            // inline player.
            mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
        backToNormal();
    }

    /** Removes the fullscreen copy and takes its state back. */
    public void backToNormal() {
        ViewGroup content = getViewGroup();
        View full = content == null ? null : content.findViewById(getFullId());
        if (full instanceof GSYBaseVideoPlayer) {
            GSYBaseVideoPlayer copy = (GSYBaseVideoPlayer) full;
            mCurrentPosition = copy.getCurrentState() == CURRENT_STATE_PLAYING
                    ? copy.getCurrentPositionWhenPlaying() : copy.mCurrentPosition;
            mPlayStartedAt = android.os.SystemClock.elapsedRealtime();
            mSeekOnStart = copy.mSeekOnStart;
            int state = copy.getCurrentState();
            content.removeView(full);
            if (getGSYVideoManager().listener() == copy) {
                getGSYVideoManager().setListener(this);
            }
            setStateAndUi(state);
        }
        getGSYVideoManager().setLastListener(null);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
        if (mBackFromFullScreenListener != null) {
            mBackFromFullScreenListener.onClick(this);
        }
    }

    /** Opens a small-window copy of the given size at the bottom right of the content. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        ViewGroup content = getViewGroup();
        if (content == null) {
            return null;
        }
        View old = content.findViewById(getSmallId());
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer small = newCopy(getActivityContext());
        small.setId(getSmallId());
        cloneParams(this, small);
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(size.x, size.y);
        params.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.END;
        content.addView(small, params);
        small.setStateAndUi(mCurrentState);
        return small;
    }

    /** The open fullscreen copy, or null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        ViewGroup content = getViewGroup();
        View full = content == null ? null : content.findViewById(getFullId());
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }

    public void setBackFromFullScreenListener(View.OnClickListener listener) {
        mBackFromFullScreenListener = listener;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }
}
