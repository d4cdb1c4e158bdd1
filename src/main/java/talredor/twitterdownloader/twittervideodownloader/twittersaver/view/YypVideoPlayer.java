/*
 * Extends StandardGSYVideoPlayer so a DownloadItemModel can be shown in a player with its title,
 * favourite count and mute button laid over the video. bindModel stores the model, fills those
 * views through showItemInfo and wires click, expand and back-from-fullscreen listeners;
 * refreshItemInfo redraws them later from the stored itemModel. The toolbar's visibility serves as
 * the shared flag for whether the overlay is showing: onClickUiToggle flips it, and the
 * changeUiTo* overrides keep the start button hidden while it is off. Touch moves adjust seek
 * position, volume or brightness, and setProgressAndTime records the play position of each item in
 * TimestampCache.
 */
package talredor.twitterdownloader.twittervideodownloader.twittersaver.view;

import app.measurement.FormatUtils;
import app.measurement.ValueProvider;

import app.ui.handlers.CallbackHandler;

import app.ui.handlers.MultiDismissListener;

import player.PlayerHolder;

import player.PlayerSettings;

import app.purchase.CallbackAdapter;

import app.ui.ActionClickListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.model.DownloadItemModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.vallavik.core.common.view.other.ExpandableTextView;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.ShowActivity;

import java.util.concurrent.ConcurrentHashMap;

import app.download3.TimestampCache;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

import fullscreen.FullScreenBackListener;

import common.DisplayHelper;
import app.util.ResourceHelper;

public class YypVideoPlayer extends StandardGSYVideoPlayer {
	/**
	 * Model last passed to bindModel or showItemInfo; refreshItemInfo and onClickUiToggle redraw
	 * the overlay from it and do nothing with it while it is null.
	 */
	public DownloadItemModel itemModel;
	/**
	 * Shows the item title and is hidden (GONE) when the title is blank.
	 */
	public ExpandableTextView titleText;

	/**
	 * Overlay container that the changeUiTo* methods show or hide along with mBottomContainer, but
	 * only in fullscreen.
	 */
	public LinearLayout bottomBox;
	public RelativeLayout favLayout;
	public RelativeLayout indexLayout;

	public TextView favCountText;

	public ImageView muteButton;

	public Toolbar toolbar;

	/**
	 * Static, so one mute setting is shared by every player instance; bindModel and
	 * changeUiToPlayingShow copy it into the shared PlayerSettings.
	 */
	public static volatile boolean muteEnabled = true;
	/**
	 * Set only when the brightness dialog is first built and the view it finds there is a
	 * ProgressBar; otherwise it stays null and no progress is shown.
	 */
	public ProgressBar brightnessProgress;

	// minimum vertical move before a brightness slide is applied
	public final int slideThreshold;

	public YypVideoPlayer(Context context) {
		super(context);
		slideThreshold = 10;
	}

	@Override
	public int getLayoutId() {
		return 2131493042;
	}

	public YypVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		slideThreshold = 10;
	}

	/**
	 * super.init runs first because the lookups below need the layout to be in place already.
	 */
	@Override
	public void init(Context context) {
		super.init(context);
		titleText = findViewById(2131296407);
		bottomBox = findViewById(2131296532);
		favLayout = findViewById(2131296637);
		favCountText = findViewById(2131296798);

		favCountText = findViewById(2131296798);
		muteButton = findViewById(2131296494);
	}

	/**
	 * Precondition: the instance must be a YypSampleCoverVideo, or the casts below throw
	 * ClassCastException. With a null model the title listeners are skipped, but the mute setup
	 * and the fullscreen back listener still run.
	 */
	public final void bindModel(DownloadItemModel dataModel) {
		if (dataModel != null) {
			showItemInfo(dataModel);
			YypSampleCoverVideo video = (YypSampleCoverVideo) this;
			titleText.setOnUserOrTagClickListener(new CallbackHandler(10, video));
			titleText.setOnExpandStateChangeListener(new CallbackAdapter(video));
		}
		if (muteButton != null) {
			boolean muted = muteEnabled;
			if (muteButton != null) {
				// The icon follows the static muteEnabled, so every player shows the same mute
				// state.
				if (muted)
					muteButton.setImageResource(2131165479);
				else
					muteButton.setImageResource(2131165478);
			}
			// apply the current mute setting to the shared player
			PlayerSettings settings = PlayerHolder.instance();
			// This chained assignment stores muteEnabled in the shared settings and keeps the same
			// value to pass on to the player manager. The manager may not exist yet, which is why
			// it is checked for null.
			boolean needMute = settings.needMute = muteEnabled;
			IPlayerManager playerManager = settings.playerManager;
			if (playerManager != null) {
				playerManager.setNeedMute(needMute);
			}
			muteButton.setOnClickListener(new ActionClickListener((YypSampleCoverVideo) this, 5));
		}
		// The back listener is registered even when dataModel is null and then receives null.
		setBackFromFullScreenListener(new FullScreenBackListener((YypSampleCoverVideo) this, dataModel));
	}

	public void setToolbars(Toolbar toolbar) {
		this.toolbar = toolbar;
	}

	public void setRlIndex(RelativeLayout rlIndex) {
		this.indexLayout = rlIndex;
	}

	/**
	 * Stores the model first, so refreshItemInfo can redraw from it later. Nothing is drawn until
	 * setToolbars has been called. A visible toolbar means the overlay is on: the controls are
	 * shown and the thin bottom progress bar is hidden. Otherwise the reverse applies.
	 */
	public final void showItemInfo(DownloadItemModel dataModel) {
		itemModel = dataModel;
		if (toolbar != null) {
			if (toolbar.getVisibility() == View.VISIBLE) {
				setViewShowState(toolbar, View.VISIBLE);
				setViewShowState(indexLayout, View.VISIBLE);
				setViewShowState(bottomBox, View.VISIBLE);
				setViewShowState(muteButton, View.VISIBLE);

				setViewShowState(mBottomContainer, View.VISIBLE);
				setViewShowState(mBottomProgressBar, View.INVISIBLE);

				// A count of 0 or less hides the whole favourite block instead of showing "0".
				if (dataModel.getFavCount() > 0) {
					favLayout.setVisibility(View.VISIBLE);
					favCountText.setText(FormatUtils.formatNumber(dataModel.getFavCount()));
				} else {
					favLayout.setVisibility(View.GONE);
				}

				// Unlike refreshItemInfo, this path calls favLayout and titleText directly, so
				// those views must have been found in init.
				if (ValueProvider.isBlank(dataModel.getTitle())) {
					titleText.setVisibility(View.GONE);
				} else {
					titleText.setText(dataModel.getTitle());
					titleText.setVisibility(View.VISIBLE);
				}
			} else {
				setViewShowState(toolbar, View.INVISIBLE);
				setViewShowState(indexLayout, View.INVISIBLE);
				setViewShowState(bottomBox, View.INVISIBLE);
				setViewShowState(muteButton, View.INVISIBLE);

				setViewShowState(mBottomContainer, View.INVISIBLE);
				setViewShowState(mBottomProgressBar, View.VISIBLE);
			}
		}
	}

	/**
	 * Same branching as showItemInfo, but it reads the stored itemModel and returns without doing
	 * anything until both a model and a toolbar have been set.
	 */
	public final void refreshItemInfo() {
		if (itemModel != null && toolbar != null) {
			if (toolbar.getVisibility() == View.VISIBLE) {
				setViewShowState(toolbar, View.VISIBLE);
				setViewShowState(indexLayout, View.VISIBLE);
				setViewShowState(bottomBox, View.VISIBLE);
				setViewShowState(muteButton, View.VISIBLE);

				setViewShowState(mBottomContainer, View.VISIBLE);
				setViewShowState(mBottomProgressBar, View.INVISIBLE);

				if (itemModel.getFavCount() > 0) {
					setViewShowState(favLayout, View.VISIBLE);
					if (favCountText != null) {
						favCountText.setText(FormatUtils.formatNumber(itemModel.getFavCount()));
					}
				} else {
					setViewShowState(favLayout, View.GONE);
				}

				if (ValueProvider.isBlank(itemModel.getTitle())) {
					setViewShowState(titleText, View.GONE);
				} else {
					if (titleText != null) {
						titleText.setText(itemModel.getTitle());
					}
					setViewShowState(titleText, View.VISIBLE);
				}
			} else {
				setViewShowState(toolbar, View.INVISIBLE);
				setViewShowState(indexLayout, View.INVISIBLE);
				setViewShowState(bottomBox, View.INVISIBLE);
				setViewShowState(muteButton, View.INVISIBLE);

				setViewShowState(mBottomContainer, View.INVISIBLE);
				setViewShowState(mBottomProgressBar, View.VISIBLE);
			}
		}
	}

	@Override
	public int getVolumeLayoutId() {
		return 2131493045;
	}

	@Override
	public int getBrightnessLayoutId() {
		return 2131493036;
	}

	/**
	 * -1 means no custom image has been set, so the built-in resource is returned; any other value
	 * is returned unchanged.
	 */
	@Override
	public int getShrinkImageRes() {
		return mShrinkImageRes==-1? 2131165409:mShrinkImageRes;
	}

	@Override
	public int getEnlargeImageRes() {
		return mEnlargeImageRes==-1? 2131165408:mEnlargeImageRes;
	}

	public int getBrightnessProgressId() {
		return 2131296350;
	}

	/**
	 * In every changeUiTo* override below, the fullscreen-only block hides muteButton in every
	 * case. The other controls are shown or hidden to match the state being entered.
	 */
	@Override
	public final void changeUiToNormal() {
		Debuger.printfLog("changeUiToNormal");
		if(isIfCurrentIsFullscreen()){
			setViewShowState(mBottomContainer, INVISIBLE);
			setViewShowState(bottomBox, INVISIBLE);
			setViewShowState(muteButton, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
		}
		setViewShowState(mTopContainer, VISIBLE);
		setViewShowState(mStartButton, VISIBLE);
		setViewShowState(mLoadingProgressBar, INVISIBLE);
		setViewShowState(mThumbImageViewLayout, VISIBLE);
		setViewShowState(mLockScreen, GONE);
		// Outside fullscreen, a hidden toolbar means the overlay is off, so the start button is
		// hidden again even though it was just made visible above.
		if (toolbar != null && toolbar.getVisibility() != View.VISIBLE && !isIfCurrentIsFullscreen()) {
			setViewShowState(mStartButton, INVISIBLE);
		}
		updateStartImage();
		if (mLoadingProgressBar instanceof ENDownloadView) {
			((ENDownloadView) mLoadingProgressBar).reset();
		}
	}

	@Override
	public final void changeUiToPreparingShow() {
		Debuger.printfLog("changeUiToPreparingShow");
		if (isIfCurrentIsFullscreen()) {
			setViewShowState(mBottomContainer, VISIBLE);
			setViewShowState(bottomBox, VISIBLE);
			setViewShowState(muteButton, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
		}
		setViewShowState(mTopContainer, VISIBLE);
		setViewShowState(mStartButton, INVISIBLE);
		setViewShowState(mLoadingProgressBar, VISIBLE);
		setViewShowState(mThumbImageViewLayout, INVISIBLE);
		setViewShowState(mLockScreen, GONE);
		if (toolbar != null && toolbar.getVisibility() != View.VISIBLE && !isIfCurrentIsFullscreen()) {
			setViewShowState(mStartButton, INVISIBLE);
		}
		// The loading animation is started only when getCurrentState() returns 0; in any other
		// state it is left as it is.
		if (mLoadingProgressBar instanceof ENDownloadView &&
				((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
			((ENDownloadView) mLoadingProgressBar).start();
		}
	}

	@Override
	public final void changeUiToPrepareingClear() {
		Debuger.printfLog("changeUiToPrepareingClear");
		if (isIfCurrentIsFullscreen()) {
			setViewShowState(mBottomContainer, INVISIBLE);
			setViewShowState(bottomBox, INVISIBLE);
			setViewShowState(muteButton, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
		}
		setViewShowState(mTopContainer, INVISIBLE);
		setViewShowState(mStartButton, INVISIBLE);
		setViewShowState(mLoadingProgressBar, INVISIBLE);
		setViewShowState(mThumbImageViewLayout, INVISIBLE);
		setViewShowState(mLockScreen, GONE);
		if (mLoadingProgressBar instanceof ENDownloadView) {
			((ENDownloadView) mLoadingProgressBar).reset();
		}
	}

	/**
	 * The mute setting is pushed to the shared player again each time playback shows. A change to
	 * muteEnabled made while another item was playing therefore takes effect here.
	 */
	@Override
	public final void changeUiToPlayingShow() {
		Debuger.printfLog("changeUiToPlayingShow");

		PlayerSettings settings = PlayerHolder.instance();
		boolean needMute = settings.needMute = muteEnabled;
		IPlayerManager playerManager = settings.playerManager;
		if (playerManager != null) {
			playerManager.setNeedMute(needMute);
		}
		if (isIfCurrentIsFullscreen()) {
			setViewShowState(mBottomContainer, VISIBLE);
			setViewShowState(bottomBox, VISIBLE);
			setViewShowState(muteButton, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
		}
		setViewShowState(mTopContainer, VISIBLE);
		setViewShowState(mStartButton, VISIBLE);
		setViewShowState(mLoadingProgressBar, INVISIBLE);
		setViewShowState(mThumbImageViewLayout, INVISIBLE);
		setViewShowState(mLockScreen, GONE);
		if (toolbar != null && toolbar.getVisibility() != View.VISIBLE && !isIfCurrentIsFullscreen()) {
			setViewShowState(mStartButton, INVISIBLE);
		}
		if (mLoadingProgressBar instanceof ENDownloadView) {
			((ENDownloadView) mLoadingProgressBar).reset();
		}
		updateStartImage();
	}

	/**
	 * Delegates to changeUiToClear, which already hides the bottom progress bar in fullscreen; the
	 * extra call below repeats that.
	 */
	@Override
	public final void changeUiToPlayingClear() {
		Debuger.printfLog("changeUiToPlayingClear");
		changeUiToClear();
		if (isIfCurrentIsFullscreen()) {
			setViewShowState(mBottomProgressBar, INVISIBLE);
		}
	}

	@Override
	public final void changeUiToPlayingBufferingShow() {
		Debuger.printfLog("changeUiToPlayingBufferingShow");
		if (isIfCurrentIsFullscreen()) {
			setViewShowState(mBottomContainer, VISIBLE);
			setViewShowState(bottomBox, VISIBLE);
			setViewShowState(muteButton, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
		}
		setViewShowState(mTopContainer, VISIBLE);
		setViewShowState(mStartButton, INVISIBLE);
		setViewShowState(mLoadingProgressBar, VISIBLE);
		setViewShowState(mThumbImageViewLayout, INVISIBLE);
		setViewShowState(mLockScreen, GONE);
		if (toolbar != null && toolbar.getVisibility() != View.VISIBLE && !isIfCurrentIsFullscreen()) {
			setViewShowState(mStartButton, INVISIBLE);
		}
		if (mLoadingProgressBar instanceof ENDownloadView &&
				((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
			((ENDownloadView) mLoadingProgressBar).start();
		}

	}

	@Override
	public final void changeUiToPlayingBufferingClear() {
		Debuger.printfLog("changeUiToPlayingBufferingClear");
		if (isIfCurrentIsFullscreen()) {
			setViewShowState(mBottomContainer, INVISIBLE);
			setViewShowState(bottomBox, INVISIBLE);
			setViewShowState(muteButton, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
		}
		setViewShowState(mTopContainer, INVISIBLE);
		setViewShowState(mStartButton, INVISIBLE);
		setViewShowState(mLoadingProgressBar, VISIBLE);
		setViewShowState(mThumbImageViewLayout, INVISIBLE);
		setViewShowState(mLockScreen, GONE);
		if (mLoadingProgressBar instanceof ENDownloadView &&
				((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
			((ENDownloadView) mLoadingProgressBar).start();
		}
		updateStartImage();
	}

	/**
	 * The start button and loading view are updated before updatePauseCover is called, so the
	 * cover is drawn after the pause icon is in place.
	 */
	@Override
	public final void changeUiToPauseShow() {
		Debuger.printfLog("changeUiToPauseShow");
		if (isIfCurrentIsFullscreen()) {
			setViewShowState(mBottomContainer, VISIBLE);
			setViewShowState(bottomBox, VISIBLE);
			setViewShowState(muteButton, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
		}
		setViewShowState(mTopContainer, VISIBLE);
		setViewShowState(mStartButton, VISIBLE);
		setViewShowState(mLoadingProgressBar, INVISIBLE);
		setViewShowState(mThumbImageViewLayout, INVISIBLE);
		setViewShowState(mLockScreen, GONE);
		if (mLoadingProgressBar instanceof ENDownloadView) {
			((ENDownloadView) mLoadingProgressBar).reset();
		}
		updateStartImage();
		updatePauseCover();
	}

	@Override
	public final void changeUiToPauseClear() {
		Debuger.printfLog("changeUiToPauseClear");
		changeUiToClear();
		if (isIfCurrentIsFullscreen()) {
			setViewShowState(mBottomProgressBar, INVISIBLE);
		}
		updatePauseCover();
	}

	@Override
	public final void changeUiToError() {
		Debuger.printfLog("changeUiToError");
		if (isIfCurrentIsFullscreen()) {
			setViewShowState(mBottomContainer, INVISIBLE);
			setViewShowState(bottomBox, INVISIBLE);
			setViewShowState(muteButton, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
		}
		setViewShowState(mTopContainer, INVISIBLE);
		setViewShowState(mStartButton, VISIBLE);
		setViewShowState(mLoadingProgressBar, INVISIBLE);
		setViewShowState(mThumbImageViewLayout, INVISIBLE);
		setViewShowState(mLockScreen, GONE);
		if (mLoadingProgressBar instanceof ENDownloadView) {
			((ENDownloadView) mLoadingProgressBar).reset();
		}
		updateStartImage();
	}

	@Override
	public final void changeUiToCompleteShow() {
		Debuger.printfLog("changeUiToCompleteShow");
		if (isIfCurrentIsFullscreen()) {
			setViewShowState(mBottomContainer, VISIBLE);
			setViewShowState(bottomBox, VISIBLE);
			setViewShowState(muteButton, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
		}
		setViewShowState(mTopContainer, VISIBLE);
		setViewShowState(mStartButton, VISIBLE);
		setViewShowState(mLoadingProgressBar, INVISIBLE);
		setViewShowState(mThumbImageViewLayout, VISIBLE);
		setViewShowState(mLockScreen, GONE);
		if (mLoadingProgressBar instanceof ENDownloadView) {
			((ENDownloadView) mLoadingProgressBar).reset();
		}
		updateStartImage();
	}

	@Override
	public final void changeUiToCompleteClear() {
		Debuger.printfLog("changeUiToCompleteClear");
		if (isIfCurrentIsFullscreen()) {
			setViewShowState(mBottomContainer, INVISIBLE);
			setViewShowState(bottomBox, INVISIBLE);
			setViewShowState(muteButton, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
		}
		setViewShowState(mTopContainer, INVISIBLE);
		setViewShowState(mStartButton, VISIBLE);
		setViewShowState(mLoadingProgressBar, INVISIBLE);
		setViewShowState(mThumbImageViewLayout, VISIBLE);
		setViewShowState(mLockScreen, GONE);
		if (mLoadingProgressBar instanceof ENDownloadView) {
			((ENDownloadView) mLoadingProgressBar).reset();
		}
		updateStartImage();
	}

	@Override
	public final void changeUiToClear() {
		Debuger.printfLog("changeUiToClear");
		if(isIfCurrentIsFullscreen()){
			setViewShowState(mBottomContainer, INVISIBLE);
			setViewShowState(bottomBox, INVISIBLE);
			setViewShowState(muteButton, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
		}
		setViewShowState(mTopContainer, INVISIBLE);
		setViewShowState(mStartButton, INVISIBLE);
		setViewShowState(mLoadingProgressBar, INVISIBLE);
		setViewShowState(mThumbImageViewLayout, INVISIBLE);
		setViewShowState(mLockScreen, GONE);
		if (mLoadingProgressBar instanceof ENDownloadView) {
			((ENDownloadView) mLoadingProgressBar).reset();
		}
	}

	/**
	 * Toggles mLockCurScreen. Unlocking restores the top container, the start button and, in
	 * fullscreen, the bottom controls. Locking hides them through hideAllWidget and leaves only
	 * the lock icon.
	 */
	@Override
	public final void lockTouchLogic() {
		if (mLockCurScreen) {
			mLockScreen.setImageResource(2131165424);
			mLockCurScreen = false;
			if (isIfCurrentIsFullscreen()) {
				setViewShowState(mBottomContainer, VISIBLE);
				setViewShowState(bottomBox, VISIBLE);
				setViewShowState(muteButton, INVISIBLE);
				setViewShowState(mBottomProgressBar, INVISIBLE);
			}
			setViewShowState(mTopContainer, VISIBLE);
			setViewShowState(mStartButton, VISIBLE);
		} else {
			mLockScreen.setImageResource(2131165423);
			mLockCurScreen = true;
			hideAllWidget();
		}
	}

	/**
	 * The base toggle runs first. Outside fullscreen this method then flips the whole overlay,
	 * using the toolbar's current visibility as the state, and shows or hides the system bars to
	 * match. In fullscreen, or with no toolbar set, only the base behaviour applies.
	 */
	@Override
	public final void onClickUiToggle(MotionEvent e) {
		super.onClickUiToggle(e);
		if (!isIfCurrentIsFullscreen() && toolbar != null) {
			if (toolbar.getVisibility() == View.VISIBLE) {
				setViewShowState(bottomBox, View.INVISIBLE);
				setViewShowState(muteButton, View.INVISIBLE);

				setViewShowState(toolbar, View.INVISIBLE);
				setViewShowState(indexLayout, View.INVISIBLE);
				setViewShowState(mBottomContainer, View.INVISIBLE);
				setViewShowState(mBottomProgressBar, View.VISIBLE);
				setViewShowState(mStartButton, View.INVISIBLE);
				ResourceHelper helper = ResourceHelper.Holder.INSTANCE;
				DisplayHelper.setSystemBarsVisible(ResourceHelper.getCurrent(), false);
			} else {
				setViewShowState(mBottomContainer, View.VISIBLE);
				setViewShowState(mBottomProgressBar, View.INVISIBLE);
				setViewShowState(bottomBox, View.VISIBLE);
				setViewShowState(muteButton, View.VISIBLE);

				setViewShowState(toolbar, View.VISIBLE);
				setViewShowState(indexLayout, View.VISIBLE);
				setViewShowState(mStartButton, View.VISIBLE);
				ResourceHelper helper = ResourceHelper.Holder.INSTANCE;
				DisplayHelper.setSystemBarsVisible(ResourceHelper.getCurrent(), true);

				// Showing the overlay again refreshes the favourite count and title from the
				// stored model, so values changed while it was hidden appear.
				if (itemModel != null) {
					if (itemModel.getFavCount() > 0) {
						favLayout.setVisibility(View.VISIBLE);
						favCountText.setText(FormatUtils.formatNumber(itemModel.getFavCount()));
					} else {
						favLayout.setVisibility(View.GONE);
					}

					if (ValueProvider.isBlank(itemModel.getTitle())) {
						titleText.setVisibility(View.GONE);
					} else {
						titleText.setText(itemModel.getTitle());
						titleText.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Screen sizes are swapped in landscape, so curWidth is always the horizontal extent and
	 * curHeight the vertical one. Without an activity context both stay 0.
	 */
	@Override
	public final void touchSurfaceMove(float deltaX, float deltaY, float y) {
		int curWidth = 0;
		int curHeight = 0;
		if (getActivityContext() != null) {
			curWidth = CommonUtil.getCurrentScreenLand((Activity) getActivityContext()) ? mScreenHeight : mScreenWidth;
			curHeight = CommonUtil.getCurrentScreenLand((Activity) getActivityContext()) ? mScreenWidth : mScreenHeight;
		}
		if (mChangePosition) {
			long totalTimeDuration = getDuration();
			// Example: with mDownPosition 10000, deltaX 540, duration 60000, curWidth 1080 and
			// mSeekRatio 1, the position is 10000 + 540*60000/1080 = 40000. The result is then
			// clamped to the range 0..duration.
			mSeekTimePosition = (int) (mDownPosition + (deltaX * totalTimeDuration) / curWidth / mSeekRatio);
			if (mSeekTimePosition > totalTimeDuration)
				mSeekTimePosition = totalTimeDuration;
			if (mSeekTimePosition < 0)
				mSeekTimePosition = 0;
			String seekTime = CommonUtil.stringForTime(mSeekTimePosition);
			String totalTime = CommonUtil.stringForTime(totalTimeDuration);
			showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTime, totalTimeDuration);
		} else if (mChangeVolume) {
			// deltaY is negated so that moving the finger up (a negative deltaY) raises the
			// volume. Example: max 15, down volume 5, deltaY 270, curHeight 1920 gives 5 +
			// (int)(15*270*2/1920) = 5 + 4 = 9.
			deltaY = -deltaY;
			int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			int deltaV = mGestureDownVolume + (int) (max * deltaY * 2 / curHeight);
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, deltaV, 0);
			// dialog
			int volumePercent = (int) (mGestureDownVolume * 100 / max + deltaY * 2 * 100 / curHeight);
			showVolumeDialog(-deltaY, volumePercent);
		} else if (mBrightness) {
			// Moves of slideThreshold or less are ignored. After a step is applied, mDownY is set
			// to the current y, so each step starts from this position instead of the first touch.
			if (Math.abs(deltaY) > slideThreshold) {
				onBrightnessSlide(-deltaY / curHeight);
				mDownY = y;
			}
		}
	}

	/**
	 * The dialog is built once, on first use, and reused afterwards; only its visibility and
	 * progress are updated on later calls.
	 */
	@Override
	public final void showBrightnessDialog(float percent) {
		if (mBrightnessDialog == null) {
			View localView = LayoutInflater.from(getActivityContext())
					.inflate(getBrightnessLayoutId(), null);
			if (localView.findViewById(getBrightnessProgressId()) instanceof ProgressBar) {
				brightnessProgress = (ProgressBar) localView.findViewById(getBrightnessProgressId());
			}
			mBrightnessDialog = new Dialog(getActivityContext(), 2131821104);
			mBrightnessDialog.setContentView(localView);
			Window localWindow = mBrightnessDialog.getWindow();
			// These three flags keep the dialog from taking focus or touches. While it is shown,
			// touches go to the windows beneath it, including the player.
			localWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			localWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
			localWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			localWindow.getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			// The window is first set to wrap content; the attributes below then override width
			// and height with the player's own size and place the window at the player's on-screen
			// location.
			localWindow.setLayout(-2, -2);
			WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
			localLayoutParams.gravity = Gravity.TOP | Gravity.END;
			localLayoutParams.width = getWidth();
			localLayoutParams.height = getHeight();
			int[] location = new int[2];
			getLocationOnScreen(location);
			localLayoutParams.x = location[0];
			localLayoutParams.y = location[1];
			localWindow.setAttributes(localLayoutParams);
		}
		if (!mBrightnessDialog.isShowing()) {
			mBrightnessDialog.show();
		}
		// percent is a fraction, so 0.45 becomes progress 45.
		if (brightnessProgress != null)
			brightnessProgress.setProgress((int) (percent * 100));
	}

	/**
	 * ENPlayView animates between the play and pause shapes, and every state other than playing,
	 * including error, shows pause. An ImageView instead gets one of three images: playing, error
	 * or any other state.
	 */
	@Override
	public final void updateStartImage() {
		if (mStartButton instanceof ENPlayView) {
			ENPlayView enPlayView = (ENPlayView) mStartButton;
			enPlayView.setDuration(500);

			if (mCurrentState == CURRENT_STATE_PLAYING) {
				enPlayView.play();
			} else if (mCurrentState == CURRENT_STATE_ERROR) {
				enPlayView.pause();
			} else {
				enPlayView.pause();
			}
		} else if (mStartButton instanceof ImageView) {
			ImageView imageView = (ImageView) mStartButton;
			if (mCurrentState == CURRENT_STATE_PLAYING) {
				imageView.setImageResource(2131165445);
			} else if (mCurrentState == CURRENT_STATE_ERROR) {
				imageView.setImageResource(2131165444);
			} else {
				imageView.setImageResource(2131165446);
			}
		}
	}

	/**
	 * Only fullscreen hides the bottom controls here; outside fullscreen they keep their current
	 * visibility.
	 */
	@Override
	public final void hideAllWidget() {
		if (isIfCurrentIsFullscreen()) {
			setViewShowState(mBottomContainer, INVISIBLE);
			setViewShowState(bottomBox, INVISIBLE);
			setViewShowState(muteButton, INVISIBLE);
			setViewShowState(mBottomProgressBar, INVISIBLE);
		}
		setViewShowState(mTopContainer, INVISIBLE);
		setViewShowState(mStartButton, INVISIBLE);
	}

	/**
	 * Precondition: when a progress listener is set, it must be a MultiDismissListener whose
	 * listener field holds a DownloadItemModel, or the casts below throw. The position is recorded
	 * only while playing, so pausing or seeking while paused does not overwrite it.
	 */
	@Override
	public final void setProgressAndTime(long progress, long secProgress, long currentTime,
									  long totalTime, boolean forceChange) {
		if (mGSYVideoProgressListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
			MultiDismissListener listener = (MultiDismissListener) mGSYVideoProgressListener;
			int index = ShowActivity.defaultIndex;
			TimestampCache cache = TimestampCache.Holder.INSTANCE;
			String downloadObjectId = ((DownloadItemModel) listener.listener).getDownloadObjectId();
			// remember the play position of this item
			ConcurrentHashMap<String, Long> playPositions = cache.timestamps;
			if (playPositions != null) {
				// Each call replaces the previous entry for the same download id, so the map keeps
				// only the latest position per item.
				playPositions.put(downloadObjectId, currentTime);
			}
		}
		if (mProgressBar != null && mTotalTimeTextView != null && mCurrentTimeTextView != null) {
			// While a seek drag is in progress none of the views are updated, so the drag's own
			// position isn't overwritten by playback progress.
			if (!mHadSeekTouch) {
				if (!mTouchingProgressBar && (progress != 0 || forceChange)) {
					mProgressBar.setProgress((int) progress);
				}
				// A buffered percentage from the manager replaces the secProgress passed in
				// whenever it is above 0.
				if (getGSYVideoManager().getBufferedPercentage() > 0) {
					secProgress = getGSYVideoManager().getBufferedPercentage();
				}
				// Values above 94 are rounded up to 100; for example, 95 buffered shows as fully
				// buffered.
				if (secProgress > 94) {
					secProgress = 100;
				}
				setSecondaryProgress(secProgress);
				mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
				if (currentTime > 0) {
					mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
				}
				// A progress of 0 without forceChange leaves both bars where they are and only
				// refreshes the buffered amount.
				if (mBottomProgressBar != null) {
					if (progress != 0 || forceChange) {
						mBottomProgressBar.setProgress((int) progress);
						if (!mTouchingProgressBar)
							mProgressBar.setProgress((int) progress);
					} else {
						setSecondaryProgress(secProgress);
					}
				}
			}
		}
	}
}
