// Stand-in for GSYVideoPlayer's GSYVideoControlView (not served): the controls layer with the
// protected views the app's subclasses use, looked up by the library's id names in their layout.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Controls of a player view: start button, loading view, top and bottom bars, progress, times,
 * thumbnail and lock. The views come from the subclass layout by the names start, loading,
 * layout_top, layout_bottom, bottom_progressbar, progress, current, total, thumb, lock_screen,
 * back, fullscreen and title; missing ones stay null. Each state change calls its changeUiTo*.
 */
public abstract class GSYVideoControlView extends GSYVideoView {
    public View mStartButton;
    public View mLoadingProgressBar;
    public ViewGroup mTopContainer;
    public ViewGroup mBottomContainer;
    public ProgressBar mBottomProgressBar;
    public SeekBar mProgressBar;
    public TextView mCurrentTimeTextView;
    public TextView mTotalTimeTextView;
    public RelativeLayout mThumbImageViewLayout;
    public View mThumbImageView;
    public ImageView mLockScreen;
    public ImageView mBackButton;
    public ImageView mFullscreenButton;
    public TextView mTitleTextView;
    public Dialog mBrightnessDialog;
    public Object mGSYVideoProgressListener;

    public boolean mLockCurScreen;
    public boolean mNeedLockFull;
    public boolean mThumbPlay;
    public boolean mIsTouchWiget = true;
    public boolean mChangePosition;
    public boolean mChangeVolume;
    public boolean mBrightness;
    public boolean mHadSeekTouch;
    public boolean mTouchingProgressBar;
    public long mSeekTimePosition;
    public long mDownPosition;
    public float mDownX;
    public float mDownY;
    public int mGestureDownVolume;
    public float mSeekRatio = 1;
    public float mBrightnessData = -1;
    public int mEnlargeImageRes = -1;
    public int mShrinkImageRes = -1;

    public GSYVideoControlView(Context context) {
        super(context);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = findViewByName("start");
        mLoadingProgressBar = findViewByName("loading");
        mTopContainer = (ViewGroup) findViewByName("layout_top");
        mBottomContainer = (ViewGroup) findViewByName("layout_bottom");
        mBottomProgressBar = (ProgressBar) findViewByName("bottom_progressbar");
        mProgressBar = (SeekBar) findViewByName("progress");
        mCurrentTimeTextView = (TextView) findViewByName("current");
        mTotalTimeTextView = (TextView) findViewByName("total");
        mThumbImageViewLayout = (RelativeLayout) findViewByName("thumb");
        mLockScreen = (ImageView) findViewByName("lock_screen");
        mBackButton = (ImageView) findViewByName("back");
        mFullscreenButton = (ImageView) findViewByName("fullscreen");
        mTitleTextView = (TextView) findViewByName("title");
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        if (mLockScreen != null) {
            mLockScreen.setOnClickListener(v -> lockTouchLogic());
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(v -> {
                if (mThumbPlay) {
                    clickStartIcon();
                }
            });
        }
        setOnClickListener(v -> onClickUiToggle(null));
    }

    /** The child view with the given id name in the app's resources, or null. */
    protected View findViewByName(String name) {
        // The library binds these views by its own R ids. Here they are looked up by name among
        // the app's id resources, and a name with no such id leaves the field null.
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    /** Start button: starts, pauses or resumes. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == -1) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            }
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        }
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
    }

    /** Sets the visibility of a view that may be null. */
    public void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Tap on the player: shows the controls when hidden, hides them when shown. */
    public void onClickUiToggle(MotionEvent e) {
        if (mBottomContainer == null) {
            return;
        }
        if (mBottomContainer.getVisibility() == View.VISIBLE) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                changeUiToPlayingClear();
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                changeUiToPauseClear();
            } else if (mCurrentState == CURRENT_STATE_PREPAREING) {
                changeUiToPrepareingClear();
            } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                changeUiToPlayingBufferingClear();
            } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                changeUiToCompleteClear();
            } else {
                changeUiToClear();
            }
        } else {
            setStateAndUi(mCurrentState);
        }
    }

    /** Lock button: locks or unlocks the controls. */
    public void lockTouchLogic() {
        // Only the flag flips, and the widgets hide on locking. The library also swaps the lock
        // button's image between its lock and unlock icons.
        mLockCurScreen = !mLockCurScreen;
        if (mLockCurScreen) {
            hideAllWidget();
        }
    }

    /** Writes progress, buffer and times to the bars and texts (the subclass's layout holds them). */
    public void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime, boolean forceChange) {
    }

    public void setSecondaryProgress(long secProgress) {
        if (mProgressBar != null && secProgress != 0) {
            mProgressBar.setSecondaryProgress((int) secProgress);
        }
        if (mBottomProgressBar != null && secProgress != 0) {
            mBottomProgressBar.setSecondaryProgress((int) secProgress);
        }
    }

    /** Finger move on the surface: seek, volume or brightness (subclasses show the dialogs). */
    public void touchSurfaceMove(float deltaX, float deltaY, float y) {
    }

    /**
     * This is empty here, as are the volume and brightness dialogs below, so nothing shows during
     * a seek, volume or brightness gesture. The library's StandardGSYVideoPlayer shows a dialog
     * for each.
     */
    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
    }

    public void showVolumeDialog(float deltaY, int volumePercent) {
    }

    public void showBrightnessDialog(float percent) {
    }

    /** Changes the window brightness by the given fraction of the full range. */
    public void onBrightnessSlide(float percent) {
        android.app.Activity activity = com.shuyu.gsyvideoplayer.utils.CommonUtil.scanForActivity(getActivityContext());
        if (activity == null) {
            return;
        }
        android.view.WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        if (mBrightnessData < 0) {
            mBrightnessData = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
        }
        float brightness = Math.max(0.01f, Math.min(1f, mBrightnessData + percent));
        mBrightnessData = brightness;
        params.screenBrightness = brightness;
        activity.getWindow().setAttributes(params);
        showBrightnessDialog(brightness);
    }

    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setGSYVideoProgressListener(Object listener) {
        mGSYVideoProgressListener = listener;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public int getEnlargeImageRes() {
        return mEnlargeImageRes;
    }

    public int getShrinkImageRes() {
        return mShrinkImageRes;
    }

    public abstract void hideAllWidget();

    public abstract void changeUiToNormal();

    public abstract void changeUiToPreparingShow();

    public abstract void changeUiToPlayingShow();

    public abstract void changeUiToPauseShow();

    public abstract void changeUiToError();

    public abstract void changeUiToCompleteShow();

    public abstract void changeUiToPlayingBufferingShow();

    public abstract void changeUiToClear();

    public abstract void changeUiToPrepareingClear();

    public abstract void changeUiToPlayingClear();

    public abstract void changeUiToPauseClear();

    public abstract void changeUiToPlayingBufferingClear();

    public abstract void changeUiToCompleteClear();
}
