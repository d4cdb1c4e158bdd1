// Stand-in for GSYVideoPlayer's GSYVideoView (the library and its IJK renderer are not served).
// A plain view that holds the URL, the play state and a play clock; it decodes and renders nothing.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.util.Map;

import player.PlayerHolder;
import player.PlayerSettings;
import player.callbacks.VideoStateHandler;

/**
 * Base player view: URL, state (CURRENT_STATE_*), seek point and position. Playing is simulated
 * by a clock that runs while the state is PLAYING.
 */
public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public int mCurrentState = -1;
    public Context mContext;
    public AudioManager mAudioManager;
    public int mScreenWidth;
    public int mScreenHeight;
    public String mUrl;
    public String mOriginUrl;
    public String mTitle;
    public boolean mCache;
    public File mCachePath;
    public Map<String, String> mMapHeadData;
    public long mSeekOnStart = -1;
    public long mCurrentPosition;
    public long mDuration;
    public long mPlayStartedAt;
    public Object mPlayTag = "";
    public int mPlayPosition = -22;
    public boolean mIfCurrentIsFullscreen;
    public boolean mReleaseWhenLossAudio = true;
    public boolean mNeedShowWifiTip = true;
    public VideoStateHandler mVideoAllCallBack;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    /** Inflates the layout and reads the screen size. */
    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
    }

    public Context getActivityContext() {
        return mContext;
    }

    /** Remembers the url to play; the state goes back to NORMAL. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mMapHeadData = mapHeadData;
        mTitle = title;
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Starts playing the url: this view becomes the shared player's view. */
    public void startPlayLogic() {
        if (mUrl == null) {
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
            }
            return;
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        getGSYVideoManager().prepare(this, mUrl);
        mCurrentPosition = mSeekOnStart > 0 ? mSeekOnStart : 0;
        mSeekOnStart = -1;
        mPlayStartedAt = SystemClock.elapsedRealtime();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    /** The shared player state. */
    public PlayerSettings getGSYVideoManager() {
        return PlayerHolder.instance();
    }

    public void setStateAndUi(int state) {
        mCurrentState = state;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** The play position in ms: the clock runs while playing. */
    public long getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            long position = mCurrentPosition + (SystemClock.elapsedRealtime() - mPlayStartedAt);
            return mDuration > 0 ? Math.min(position, mDuration) : position;
        }
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            return mCurrentPosition;
        }
        return 0;
    }

    /** The duration in ms; 0 while unknown (nothing is decoded here). */
    public long getDuration() {
        return mDuration;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            mCurrentPosition = getCurrentPositionWhenPlaying();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mPlayStartedAt = SystemClock.elapsedRealtime();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Another view took the shared player, or it was stopped: back to NORMAL. */
    public void onCompletion() {
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Stops this view's playback and frees the shared player when this view holds it. */
    public void release() {
        PlayerSettings manager = getGSYVideoManager();
        if (manager.listener() == this) {
            manager.releaseMediaPlayer();
        }
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void onSurfaceAvailable(Surface surface) {
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setVideoAllCallBack(VideoStateHandler callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setPlayTag(Object playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public String getUrl() {
        return mUrl;
    }
}
